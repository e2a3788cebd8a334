package com.evsatro.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The phone's camera app, as LaunchHarness plays it: it answers MediaStore.ACTION_IMAGE_CAPTURE; its 拍照 shutter
 * writes a plain picture (four colours) as JPEG to the output the request names (EXTRA_OUTPUT) and
 * returns RESULT_OK; Back returns RESULT_CANCELED without a picture.
 */
public class PhoneCamera extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout screen = new FrameLayout(this);
    screen.setBackgroundColor(Color.BLACK);
    Button shutter = new Button(this);
    shutter.setText("拍照");
    shutter.setOnClickListener(v -> take());
    screen.addView(shutter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    setContentView(screen);
  }

  private void take() {
    // A chart of four colours in 12 px squares: its JPEG is over Luban's 100 KB, as a phone's photo is.
    Bitmap picture = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(picture);
    Paint paint = new Paint();
    int[] colours = {Color.rgb(135, 206, 235), Color.rgb(60, 150, 60), Color.rgb(255, 210, 0), Color.rgb(190, 120, 60)};
    for (int y = 0; y < 960; y += 12) {
      for (int x = 0; x < 1280; x += 12) {
        paint.setColor(colours[(x / 12 + y / 12 * 3) % 4]);
        canvas.drawRect(x, y, x + 12, y + 12, paint);
      }
    }
    Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (OutputStream out = getContentResolver().openOutputStream(output)) {
      picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      throw new IllegalStateException("the camera cannot write " + output, e);
    }
    setResult(RESULT_OK);
    finish();
  }
}
