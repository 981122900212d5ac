/*
 * Robolectric checks of the packaged app. The launcher activity from the manifest must start with
 * the app name as its title, with a full-screen window and the expected icon. Every generated
 * resource id in both R classes must map back to its own type and name. LoadingImageView
 * attributes must parse to the expected typed values. All tests share one application from
 * RuntimeEnvironment and need no call order.
 */
package com.rentedex.watersurfer.beach.car.driving;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  Application app = RuntimeEnvironment.getApplication();

  @Test
  public void launch() throws Exception {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Loads the launcher class by name and runs it through create, start and resume; a manifest
    // without a launcher entry gives a null intent and an exception here.
    Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup().get();
    assertEquals(app.getString(R.string.app_name), a.getTitle());
    assertNotEquals(0, a.getWindow().getAttributes().flags & 1024); // FLAG_FULLSCREEN
    assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
  }

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> r : new Class<?>[] {R.class, com.rentedex.watersurfer.beach.car.driving.resources.R.class}) {
      for (Class<?> type : r.getClasses()) {
        // styleable holds int arrays and attribute indexes rather than resource ids, so it is
        // skipped.
        for (Field f : type.getSimpleName().equals("styleable") ? new Field[0] : type.getFields()) {
          int id = f.getInt(null);
          // Resource names read package:type/name, so the part after the colon, such as
          // drawable/app_icon, must equal the nested R class name and the field name.
          assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceName(id).split(":")[1]);
        }
      }
    }
    assertEquals(res.getInteger(R.integer.google_play_services_version), app.getPackageManager()
        .getApplicationInfo(app.getPackageName(), 128).metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void loadingImageViewAttributes() {
    TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width")
        .addAttribute(R.attr.imageAspectRatio, "1.5")
        .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
    assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
    assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    // With no attributes given, circleCrop falls back to the default false passed by the caller.
    a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
    assertFalse(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
  }
}
