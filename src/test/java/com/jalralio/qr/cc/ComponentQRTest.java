/*
 * Robolectric tests of the ComponentQR actions as a page reaches them: each call goes through
 * Shell.call into the web shell's bridge, and the answers are read back with await. Scan only
 * starts QRCaptureActivity, so the tests build that activity from the started intent to press its
 * buttons and feed it results. Parse and the Create actions answer with JSON whose data or code is
 * checked. Created images are decoded back to confirm their content.
 */
package com.jalralio.qr.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalralio.media.PhotoPickActivity;
import com.jalralio.qr.Base64BitmapUtil;
import com.jalralio.qr.R;
import com.jalralio.qr.zxing.QRCaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.torvatix.modernlife.MainActivity;
import com.torvatix.modernlife.Shell;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentQRTest {
    /**
     * Each test gets a fresh shell, since JUnit makes a new instance for every test method.
     */
    private final MainActivity shell = Shell.open();

    private Shell.Answers call(String action, String params) {
        return Shell.call(shell, "ComponentQR", action, params);
    }

    private QRCaptureActivity scan(String params) {
        call("Scan", params);
        // Robolectric does not run a started intent, so the scanner is built by hand from the
        // intent that Scan started.
        return Robolectric.buildActivity(QRCaptureActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
    }

    private static String flash(Activity scanner) {
        // Reads the flash mode of the camera that the scanner opened, to see the effect of
        // needExposure and of the flash button.
        return ((QRCaptureActivity) scanner).getCameraManager().getOpenCamera().getCamera().getParameters().getFlashMode();
    }

    @Test
    public void scanShowsItsOptionsAndAnswersTheDecodedText() throws Exception {
        // The title comes from the params and needExposure turns the torch on at start; tvRight,
        // the photo button, is visible when needPhoto is not given.
        QRCaptureActivity scanner = scan("{\"title\":\"Pay\",\"needExposure\":true}");
        assertEquals("Pay", ((TextView) scanner.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.tvRight).getVisibility());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(scanner));
        scanner.findViewById(R.id.ivFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash(scanner));

        // Both scanners answer under the same callback name, ComponentQRScan, so scanned first
        // collects the second scanner's answer and then the first scanner's.
        Shell.Answers scanned = Shell.call(shell, "ComponentQR", "Scan", "{\"needPhoto\":false}");
        QRCaptureActivity second = Robolectric.buildActivity(QRCaptureActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.tvRight).getVisibility());
        second.onResult(new Result("hello", null, null, BarcodeFormat.QR_CODE));
        assertEquals("hello", scanned.await(1).getString("data"));
        assertTrue(second.isFinishing());
        // An empty decoded text counts as a failure: the second answer has code -1.
        scanner.onResult(new Result("", null, null, BarcodeFormat.QR_CODE));
        assertEquals(-1, scanned.await(2).getInt("code"));
    }

    @Test
    public void photoButtonParsesThePickedPictureAndCancelDoesNothing() throws Exception {
        // A real QR image is written to disk, so the photo path decodes an actual file.
        File picture = new File(shell.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createQRCode("from photo", 240, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shell.Answers answers = call("Scan", "{}");
        QRCaptureActivity scanner = Robolectric.buildActivity(QRCaptureActivity.class,
                shadowOf(shell).getNextStartedActivity()).setup().get();
        // The picker is opened twice: a cancelled pick leaves the scanner open, and only the OK
        // pick finishes it.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            scanner.findViewById(R.id.tvRight).performClick();
            PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class,
                    shadowOf(scanner).getNextStartedActivity()).setup().get();
            // The picker hands off to the system picker with ACTION_PICK; its result is fed back
            // through the shadow with the file's URI on both passes, so only the result code
            // differs.
            Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(picker).receiveResult(pick, resultCode, new Intent().setData(Uri.fromFile(picture)));
            assertTrue(picker.isFinishing());
            assertEquals(resultCode == Activity.RESULT_OK, scanner.isFinishing());
        }
        assertEquals("from photo", answers.await(1).getString("data"));
    }

    @Test
    public void parseReadsACodeOrAnswersMinusOne() throws Exception {
        // Images go in as Base64 of a generated bitmap. A blank bitmap holds no code and yields
        // -1, and a missing base64 key yields -1 with a message that names the key.
        String code = Base64BitmapUtil.bitmapToBase64(CodeUtils.createQRCode("parse me", 240, null));
        assertEquals("parse me", call("Parse", "{\"base64\":\"" + code + "\"}").await(1).getString("data"));
        String blank = Base64BitmapUtil.bitmapToBase64(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        assertEquals(-1, call("Parse", "{\"base64\":\"" + blank + "\"}").await(1).getInt("code"));
        JSONObject missing = call("Parse", "{}").await(1);
        assertTrue(missing.getInt("code") == -1 && missing.getString("msg").contains("base64"));
        // An action the component does not know answers with the message unknown Action.
        assertEquals("unknown Action", call("Nothing", "{}").await(1).getString("msg"));
    }

    @Test
    public void createdCodesDecodeBackToTheirContent() throws Exception {
        String logo = Base64BitmapUtil.bitmapToBase64(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // A logo image may be given for the QR code; the test only checks that the code still
        // decodes with the logo in place.
        JSONObject qr = call("CreateQRCode", "{\"content\":\"qr text\",\"height\":300,\"logoBase64\":\"" + logo + "\"}")
                .await(1).getJSONObject("data");
        // The answer splits the data URL into a prefix and the Base64 body, which a page can join.
        assertEquals("data:image/png;base64,", qr.getString("imagePrefix"));
        assertEquals("qr text", Base64BitmapUtil.parseCode(Base64BitmapUtil.base64ToBitmap(qr.getString("imageBase64"))));
        JSONObject bar = call("CreateBarCode", "{\"content\":\"BAR-123\",\"width\":400,\"height\":120}")
                .await(1).getJSONObject("data");
        assertEquals("BAR-123", Base64BitmapUtil.parseCode(Base64BitmapUtil.base64ToBitmap(bar.getString("imageBase64"))));
        // Bar codes need a width: without it, the answer's msg names that key.
        assertTrue(call("CreateBarCode", "{\"content\":\"x\"}").await(1).getString("msg").contains("width"));
    }
}
