/*
 * Drives the photo-masking path. The editor opened by EditorTest.openEditor(2) asks for a gallery
 * pick, and the shadow content resolver answers with an all-green PNG. The editor then starts
 * masking_class1 for a result. Each test builds masking_class1 from that same start intent, taps
 * shapes, drags, or presses OK or back. It then checks the bitmaps shown in the screen's
 * ImageViews, the static masking_class1.bmp, and what reaches the editor's saved picture. A solid
 * colour makes photo pixels easy to tell apart from the art and from cut-away transparent pixels.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A photo picked in the editor, cut to a shape on the masking screen and put on the art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskingTest {

    /**
     * Fully opaque green. Counting this exact value in the saved art measures how much of the
     * photo landed there.
     */
    private final int green = Color.rgb(0, 200, 0);
    private NameArt2 editor;
    /**
     * Kept so that each test can build masking_class1 from the intent the editor really sent, and
     * later hand its result back under that same request.
     */
    private Intent maskStart;

    /** The editor's photo control opens the picker; its answer is a content URI of a photo made here. */
    @Before
    public void pickPhoto() {
        editor = EditorTest.openEditor(2);
        editor.findViewById(R.id.sticker_gallery).performClick();
        // Robolectric records activities started for a result instead of running them, so the pick
        // request is read back from that record.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The request code the editor chose for the pick. receiveResult below is matched against
        // this same recorded intent.
        assertEquals(99, pick.requestCode);

        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(green);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The URI only has to be consistent: when the editor opens it, the shadow resolver returns
        // these PNG bytes.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Answers the pick as the gallery would, with RESULT_OK and the photo URI as data. This is
        // what makes the editor go on to start masking.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Gives the editor 1000 ms to read the photo and start the masking screen before the next
        // request is read.
        EditorTest.idle(1000);

        // The masking request is the next one recorded after the pick, and it uses its own request
        // code, 505.
        ShadowActivity.IntentForResult mask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(masking_class1.class.getName(), mask.intent.getComponent().getClassName());
        assertEquals(505, mask.requestCode);
        // The intent's "path" extra names the file holding the photo.
        // okOnAPictureThatCannotBeReadAddsNothing overwrites that file before masking opens.
        maskStart = mask.intent;
    }

    private masking_class1 openMasking() {
        return Robolectric.buildActivity(masking_class1.class, maskStart).setup().get();
    }

    /**
     * Assumes the ImageView holds a BitmapDrawable; any other drawable fails the test with a
     * ClassCastException.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoShowsOnMaskingScreen() {
        Bitmap shown = shown(openMasking(), R.id.main_image);
        // The main image keeps the picked photo's 320 px width, and pixels at the centre and near
        // the bottom-left corner are still uncut green.
        assertEquals(320, shown.getWidth());
        assertEquals(green, shown.getPixel(160, 160));
        assertEquals(green, shown.getPixel(2, 317));
    }

    @Test
    public void shapeTapCutsPhotoTransparentOutsideShapeAndDragMovesIt() {
        masking_class1 masking = openMasking();
        LinearLayout shapes = masking.findViewById(R.id.shapes);
        // Three shape buttons. Child 0 cuts a circle and child 2 a triangle, as the pixel checks
        // below show.
        assertEquals(3, shapes.getChildCount());

        shapes.getChildAt(0).performClick();
        Bitmap circle = shown(masking, R.id.mask_image);
        int w = circle.getWidth();
        int h = circle.getHeight();
        // The corners of the circle's square box lie outside the circle and must be fully
        // transparent, while the centre keeps the photo's exact colour.
        assertEquals(0, Color.alpha(circle.getPixel(3, 3)));
        assertEquals(0, Color.alpha(circle.getPixel(w - 3, h - 3)));
        assertEquals(green, circle.getPixel(w / 2, h / 2));

        shapes.getChildAt(2).performClick();
        Bitmap triangle = shown(masking, R.id.mask_image);
        // For the triangle, a point a tenth of the way across at mid-height lies outside its left
        // side. Points a tenth above the bottom, at half and at a fifth of the width, lie inside
        // it.
        assertEquals(0, Color.alpha(triangle.getPixel(w / 10, h / 2)));
        assertEquals(green, triangle.getPixel(w / 2, h * 9 / 10));
        assertEquals(green, triangle.getPixel(w / 5, h * 9 / 10));

        // A drag moves the photo under the shape: its left part now lies off the photo.
        EditorTest.drag(masking.findViewById(R.id.main_image), 50, 50, 150, 50);
        // The drag is 100 px to the right. The photo's left edge now lies right of the point at a
        // fifth of the width near the bottom, so nothing covers that point and it is transparent;
        // the bottom centre is still green.
        Bitmap moved = shown(masking, R.id.mask_image);
        assertEquals(0, Color.alpha(moved.getPixel(w / 5, h * 9 / 10)));
        assertEquals(green, moved.getPixel(w / 2, h * 9 / 10));
    }

    @Test
    public void okPutsTheCutPhotoOnTheArt() {
        masking_class1 masking = openMasking();
        ((LinearLayout) masking.findViewById(R.id.shapes)).getChildAt(0).performClick();
        // OK does its cut after a delay, so 2000 ms pass before the screen is checked for
        // finishing with RESULT_OK.
        masking.findViewById(R.id.ok_mask).performClick();
        EditorTest.idle(2000);
        assertTrue(masking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(masking).getResultCode());

        // Before the result is handed back the art holds no green at all, so any green counted
        // afterwards comes from the cut photo.
        assertEquals(0, EditorTest.count(EditorTest.savedPicture(editor), green));
        shadowOf(editor).receiveResult(maskStart, Activity.RESULT_OK, shadowOf(masking).getResultIntent());
        Bitmap art = EditorTest.savedPicture(editor);
        int cut = EditorTest.count(art, green);
        // The circle keeps about pi/4 of its square box.
        int box = masking_class1.bmp.getWidth() * masking_class1.bmp.getHeight();
        assertTrue("cut " + cut, cut > box / 3);
        // masking_class1.bmp is static, so the cut is still readable after the screen has
        // finished. Its corner outside the circle is transparent.
        assertEquals(0, Color.alpha(masking_class1.bmp.getPixel(3, 3)));
    }

    @Test
    public void okBeforeAnyShapeTapCutsWithTheFirstShape() {
        masking_class1 masking = openMasking();
        masking.findViewById(R.id.ok_mask).performClick();
        EditorTest.idle(2000);
        assertEquals(Activity.RESULT_OK, shadowOf(masking).getResultCode());
        // With no shape tapped the cut still has a transparent corner and a green centre, the same
        // as after tapping the circle.
        Bitmap cut = masking_class1.bmp;
        assertEquals(0, Color.alpha(cut.getPixel(3, 3)));
        assertEquals(green, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
    }

    @Test
    public void okOnAPictureThatCannotBeReadAddsNothing() throws Exception {
        // Replaces the stored photo with bytes that no image decoder can read, before the masking
        // screen opens.
        Files.write(new File(maskStart.getStringExtra("path")).toPath(), "not a picture".getBytes());
        masking_class1 masking = openMasking();
        masking.findViewById(R.id.ok_mask).performClick();
        EditorTest.idle(2000);
        // A failed read keeps the screen open and only shows the toast; no result is set.
        assertFalse(masking.isFinishing());
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesWithNothingAdded() {
        masking_class1 masking = openMasking();
        masking.onBackPressed();
        assertTrue(masking.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(masking).getResultCode());
        // A cancelled result carries no data intent, and the art must stay free of green.
        shadowOf(editor).receiveResult(maskStart, Activity.RESULT_CANCELED, null);
        assertEquals(0, EditorTest.count(EditorTest.savedPicture(editor), green));
    }
}
