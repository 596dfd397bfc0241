/*
 * Before each test of a subclass, drops the database singleton, closes every screen and clears the
 * colour pick; after it, closes the screens again.
 */
package com.telsaren.color.joy;

import com.telsaren.color.joy.dev.Screens;

/**
 * Base of the tests that open screens: Robolectric keeps the app's statics and the screens an
 * earlier test started (with their observers of the app's static LiveData), so each test starts
 * from a fresh database and no screen, with no colour chosen, and closes what it started.
 */
public abstract class FreshScreens {
   @org.junit.Before public void freshDatabaseNoScreens() {
      com.telsaren.color.joy.data.db.CBDatabase.instance = null;
      Screens.closeAll(); // a main screen left by an earlier test would take the pick
      paint2.AdManager.getInstance().select(-1, false, false, null); // leaving a game with back does this
   }

   @org.junit.After public void closeScreens() {
      Screens.closeAll();
   }
}
