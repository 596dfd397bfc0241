/*
 * Checks that the fixed resource numbers the app's code uses still name the expected type and
 * entry in this build's resources, and that two of them decode as bitmaps. PINNED holds rows of
 * number, type and entry. The single test looks each number up with getResourceName and gathers
 * every mismatch into one message, then asserts that the message is empty, so a single run reports
 * all wrong numbers instead of stopping at the first.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The resource numbers the code uses (an aapt2-built original: anim 0x01, attr 0x04, color 0x06,
 * drawable 0x08, id 0x0a, layout 0x0d, mipmap 0x0e, raw 0x10, string 0x11) resolve to resources
 * of that type, pinned by src/main/stable-ids.txt. Resources need no app start, so the plain
 * Application serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinnedIdsTest {
  /** {number as the code writes it, type, entry} */
  static final Object[][] PINNED = {
    {2130772001, "anim", "stay"},
    {2130969540, "attr", "srcCompat"},
    {2131099704, "color", "gradient_text"},
    {2131100336, "color", "gradient2_end"},
    {2131100337, "color", "gradient2_start"},
    {2131100338, "color", "gradient_end"},
    {2131100339, "color", "gradient_start"},
    {2131230895, "drawable", "shape_shrink_btn"},
    {2131230938, "drawable", "shape_home_left_btn_off"},
    {2131230939, "drawable", "shape_home_left_btn"},
    {2131230940, "drawable", "shape_home_right_btn"},
    {2131231065, "drawable", "share_watermark"},
    {2131361925, "id", "btn_empty_start"},
    {2131362286, "id", "empty_view"},
    {2131362320, "id", "image_list"},
    {2131362448, "id", "refresh_layout"},
    {2131362465, "id", "scene_back"},
    {2131558472, "layout", "fragment_picture_list"},
    {2131558473, "layout", "fragment_paint_record"},
    {2131558474, "layout", "fragment_shrink_button"},
    {2131623946, "mipmap", "palette_marker"},
    {2131623969, "mipmap", "dialog_close"},
    {2131755011, "raw", "fill_sound"},
    {2131820587, "string", "cancel"},
    {2131820643, "string", "delete_confirm_message"},
    {2131820644, "string", "delete"},
    {2131820730, "string", "storage_permission_rationale"},
    {2131820731, "string", "empty_start"},
    {2131820867, "string", "restart_confirm_message"},
    {2131820868, "string", "restart"},
    {2131820878, "string", "save_success"},
  };

  @Test public void everyPinnedNumberResolvesToItsTypeAndResource() {
    // Only the resources of the Application set by @Config are used.
    Resources res = RuntimeEnvironment.getApplication().getResources();
    StringBuilder wrong = new StringBuilder();
    for (Object[] p : PINNED) {
      int id = (Integer) p[0];
      // getResourceName returns package:type/entry, so the expected name is built in that form;
      // the first row gives com.telsaren.color.joy:anim/stay.
      String want = "com.telsaren.color.joy:" + p[1] + "/" + p[2];
      // A number with no resource makes getResourceName throw Resources.NotFoundException, which
      // fails the test there instead of adding a line; the second call only serves the report.
      if (!want.equals(res.getResourceName(id))) wrong.append(String.format("0x%08x is %s, want %s%n", id, res.getResourceName(id), want));
    }
    // Comparing with "" puts the full mismatch list, one line per number, into the failure
    // message.
    assertEquals("", wrong.toString());
    // what the code decodes with BitmapFactory must be a bitmap (watermark, palette marker)
    assertNotNull(BitmapFactory.decodeResource(res, 2131231065));
    assertNotNull(BitmapFactory.decodeResource(res, 2131623946));
  }
}
