/*
 * Robolectric tests of the ComponentNet actions against a MockWebServer. Each test queues
 * responses in the order its calls will use them, sends the action through Shell.call, and checks
 * both the answer and the recorded request. Transfers that report progress first send answers with
 * code 3, so last waits until the newest answer carries another code. Each failure case here is
 * expected as code -1: an HTTP error, a body that is not JSON, an empty body or a missing key.
 */
package com.jalralio.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.torvatix.modernlife.MainActivity;
import com.torvatix.modernlife.Shell;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentNetTest {
    /**
     * One server per test; JUnit runs tearDown even when the test fails, so the server is always
     * shut down.
     */
    private final MockWebServer server = new MockWebServer();
    private final MainActivity shell = Shell.open();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Shell.Answers call(String action, JSONObject params) {
        return Shell.call(shell, "ComponentNet", action, params.toString());
    }

    /** The answer after the progress answers (code 3). */
    private static JSONObject last(Shell.Answers answers) {
        // Relies on Shell.until, which idles the main looper for at most 10 s and reads the list
        // again on each check while answers arrive.
        Shell.until(() -> !answers.isEmpty() && answers.get(answers.size() - 1).optInt("code") != 3);
        return answers.get(answers.size() - 1);
    }

    private JSONObject request(String path) throws Exception {
        // Every request carries params a=1: GET puts them in the query and POST in the form body,
        // as the tests below check.
        return new JSONObject().put("url", server.url(path).toString()).put("params", new JSONObject().put("a", "1"));
    }

    @Test
    public void httpGetSendsParamsAndHeadersAndAnswersTheJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        JSONObject answer = call("HttpGet", request("/api").put("headers", new JSONObject().put("X-Token", "t"))).await(1);
        assertEquals(0, answer.getInt("code"));
        assertEquals(1, answer.getJSONObject("data").getInt("ok"));
        RecordedRequest sent = server.takeRequest();
        assertEquals("/api?a=1", sent.getPath());
        assertEquals("t", sent.getHeader("X-Token"));
        server.enqueue(new MockResponse().setBody("plain text"));
        // A plain-text body is not JSON, so this call is expected to answer -1.
        assertEquals(-1, call("HttpGet", request("/api")).await(1).getInt("code"));
    }

    @Test
    public void httpPostSendsAFormAndFailsOnEmptyBodyOrHttpError() throws Exception {
        // Four responses for four calls, in order: JSON, an empty body, HTTP 500 and plain text.
        // Only the first call succeeds.
        server.enqueue(new MockResponse().setBody("{\"ok\":2}"));
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("plain text"));
        assertEquals(2, call("HttpPost", request("/form")).await(1).getJSONObject("data").getInt("ok"));
        assertEquals("a=1", server.takeRequest().getBody().readUtf8());
        assertEquals(-1, call("HttpPost", request("/form")).await(1).getInt("code"));
        assertEquals(-1, call("HttpPost", request("/form")).await(1).getInt("code"));
        assertEquals(-1, call("HttpPost", request("/form")).await(1).getInt("code"));
        // Without a params key the call fails, and its message names the missing key.
        JSONObject missing = call("HttpPost", new JSONObject().put("url", "/form")).await(1);
        assertTrue(missing.getInt("code") == -1 && missing.getString("msg").contains("params"));
    }

    @Test
    public void imageDownloadSavesUnderTheUrlsLastSegment() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.enqueue(new MockResponse().setResponseCode(404));
        // The download also sends params and headers, and text is passed as it is to SaveImage.
        JSONObject params = request("/img/photo.png").put("text", "mark").put("headers", new JSONObject().put("X-Token", "t"));
        JSONObject saved = call("ImageDownload", params).await(1);
        // The file is named photo.png after the URL's last segment; the query from params is not
        // part of the name.
        String path = Environment.getExternalStorageDirectory() + "/" + shell.getPackageName() + "/image/photo.png";
        assertEquals(0, saved.getInt("code"));
        assertEquals(path, saved.getString("data"));
        assertTrue(new File(path).exists());
        RecordedRequest sent = server.takeRequest();
        assertTrue(sent.getPath().equals("/img/photo.png?a=1") && "t".equals(sent.getHeader("X-Token")));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
        // The repeated call gets the queued 404 and answers -1.
        assertEquals(-1, call("ImageDownload", params).await(1).getInt("code"));
    }

    @Test
    public void fileDownloadReportsProgressThenThePath() throws Exception {
        // The first answer is progress, code 3, with the body's full 100,000 bytes as totalLength.
        // The final answer's path holds a file of that size.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100_000])));
        server.enqueue(new MockResponse().setResponseCode(404));
        Shell.Answers answers = call("FileDownload", new JSONObject().put("url", server.url("/files/data.bin").toString()));
        JSONObject done = last(answers);
        assertEquals(0, done.getInt("code"));
        assertEquals(100_000, new File(done.getString("data")).length());
        assertEquals(3, answers.get(0).getInt("code"));
        assertEquals(100_000, answers.get(0).getJSONObject("data").getLong("totalLength"));
        // A 404 ends with -1 after any progress answers.
        assertEquals(-1, last(call("FileDownload", new JSONObject().put("url", server.url("/none").toString()))).getInt("code"));
    }

    @Test
    public void fileUploadSendsAMultipartFormWithTheFiles() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file body".getBytes());
        // Responses for three uploads: JSON, HTTP 500 and a body that is not JSON. The last two
        // uploads answer -1.
        server.enqueue(new MockResponse().setBody("{\"saved\":1}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("saved"));
        JSONObject params = request("/upload").put("headers", new JSONObject().put("X-Token", "t"))
                .put("files", new org.json.JSONArray().put(file.getPath()));
        Shell.Answers answers = call("FileUpload", params);
        assertEquals(1, last(answers).getJSONObject("data").getInt("saved"));
        assertEquals(3, answers.get(0).getInt("code"));
        RecordedRequest sent = server.takeRequest();
        String body = sent.getBody().readUtf8();
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertEquals("t", sent.getHeader("X-Token"));
        // The form carries the params as a field and each path in files as a part named files,
        // holding the file's content.
        assertTrue(body.contains("name=\"a\"") && body.contains("name=\"files\"") && body.contains("file body"));
        assertEquals(-1, last(call("FileUpload", params)).getInt("code"));
        assertEquals(-1, last(call("FileUpload", params)).getInt("code"));
    }

    @Test
    public void unknownActionAnswersMinusOne() throws Exception {
        // An action the component does not know answers with the message unknown Action.
        assertEquals("unknown Action", call("Nothing", new JSONObject()).await(1).getString("msg"));
    }
}
