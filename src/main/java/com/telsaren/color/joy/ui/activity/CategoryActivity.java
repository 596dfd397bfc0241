package com.telsaren.color.joy.ui.activity;

import app.ui.PictureListFragment;
import app.ui.ThreeColumnFragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import listener.ClickListenerWrapper;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.activity.PictureSourceActivity;

public class CategoryActivity extends PictureSourceActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_category);
      Intent intent = this.getIntent();
      String name = intent.getStringExtra("name");
      // Missing extras fall back to 0 for both the mask and the icon resource, and a missing name
      // leaves the title null.
      long mask = intent.getLongExtra("mask", 0L);
      int res = intent.getIntExtra("res", 0);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      PictureListFragment fragment = new ThreeColumnFragment();
      // The type is set before the fragment is added and committed, so it is already in place when
      // the fragment attaches. A recreated screen keeps its restored fragment, type and all.
      fragment.type = mask;
      if (savedInstanceState == null) transaction.add(R.id.fragment_container_view, fragment);
      transaction.commit();
      ((ImageView)this.findViewById(R.id.iv_icon)).setImageResource(res);
      ((TextView)this.findViewById(R.id.tv_title)).setText(name);
      this.findViewById(R.id.btn_back).setOnClickListener(new ClickListenerWrapper(this, 0));
   }
}
