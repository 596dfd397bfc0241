/*
 * Adds skinning to BaseActivity when SkinManager accepts this activity as an observer. The custom
 * inflater factory is installed before super.onCreate, so it is in place before any view is
 * inflated. The activity attaches to SkinManager on each resume and detaches on destroy.
 * onSkinChanged restyles the window's views.
 */
package com.telsaren.color.joy.ui.widget.activity;

import skin.SkinRefreshRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telsaren.color.joy.no_proguard.skin.inflater.SkinInflaterFactory;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinManager;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinUpdateLinstener;

public class BaseSkinActivity extends BaseActivity implements SkinUpdateLinstener {
   public SkinInflaterFactory inflaterFactory;
   public boolean skinEnabled = false;

   public void onCreate(Bundle savedInstanceState) {
      if(SkinManager.getInstance().isSupportSkinUpdateObserver(this)) {
         this.inflaterFactory = new SkinInflaterFactory();
         LayoutInflater.from(this).setFactory2(this.inflaterFactory);
         this.skinEnabled = true;
      }

      super.onCreate(savedInstanceState);
   }

   public void onDestroy() {
      super.onDestroy();
      if(this.skinEnabled) {
         SkinManager.getInstance().detach(this);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if(this.skinEnabled) {
         SkinManager.getInstance().attach(this);
         View decor = this.getWindow().getDecorView();
         // Posted to the decor view so the refresh runs after the current layout pass rather than
         // inside onResume.
         decor.post(new SkinRefreshRunnable(this, 3));
      }

   }

   public final void onSkinChanged() {
      if(this.skinEnabled) {
         SkinResource.updateSkinResource(this.getWindow().getDecorView());
         this.inflaterFactory.applySkin();
      }

   }
}
