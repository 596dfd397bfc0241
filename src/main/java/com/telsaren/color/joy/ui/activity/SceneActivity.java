/*
 * Shows the scene category layout and gives its back control a SceneClickListener with code 0;
 * system-bar handling and ad setup come from BaseActivity.
 */
package com.telsaren.color.joy.ui.activity;

import listeners.SceneClickListener;

import android.os.Bundle;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.activity.BaseActivity;

public class SceneActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_scene_category);
      this.findViewById(R.id.scene_back).setOnClickListener(new SceneClickListener(0));
   }
}
