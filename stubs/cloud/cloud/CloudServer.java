// Stand-in for the vendor cloud's HTTP endpoints the app calls on port 8080 (hosts cloud.example,
// cloud.vendor.example, upload.example): cloud binding, user icon upload, feedback and speech.
package cloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CloudServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8080;
    /** 头像地址所用的主机名（应用上传头像用的主机） */
    public static final String ICON_BASE = "http://upload.example:" + PORT + "/icons/";
    private static final int SAMPLE_RATE = 8000;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> binds = new LinkedHashMap<>();
    private final Map<String, byte[]> icons = new LinkedHashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/json/user_bind", this::userBind);
        server.createContext("/json/upload_userIcon", this::uploadUserIcon);
        server.createContext("/icons/", this::icon);
        server.createContext("/json/create_feedback", this::createFeedback);
        server.createContext("/json/phonetic_recognition", this::phoneticRecognition);
        server.createContext("/phonetic_synthesis.wav", this::phoneticSynthesis);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** GET phone, servo_id, user_name, servo_type：把手机号绑定到网关 */
    private synchronized void userBind(HttpExchange ex) throws IOException {
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        for (String name : new String[] {"phone", "servo_id", "user_name", "servo_type"}) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                json(ex, 200, Map.of("result", "1", "msg", "缺少参数 " + name));
                return;
            }
        }
        binds.put(p.get("phone") + "/" + p.get("servo_id"), p);
        System.out.println("cloud: bound " + p.get("phone") + " to " + p.get("servo_id"));
        json(ex, 200, Map.of("result", "0", "msg", "绑定成功"));
    }

    /** POST multipart user_id, servo_id, file：保存头像，应答其地址 */
    private synchronized void uploadUserIcon(HttpExchange ex) throws IOException {
        Map<String, Part> parts = multipart(ex);
        Part user = parts.get("user_id");
        Part file = parts.get("file");
        if (user == null || parts.get("servo_id") == null || file == null || file.data.length == 0) {
            json(ex, 200, Map.of("msg", "FAILURE", "error", "需要 user_id、servo_id 和 file"));
            return;
        }
        String name = user.text().replaceAll("[^A-Za-z0-9_-]", "_") + "-" + (icons.size() + 1) + extension(file.filename);
        icons.put(name, file.data);
        json(ex, 200, Map.of("msg", "SUCCESS", "user_icon_url", ICON_BASE + name));
    }

    /** GET /icons/名称：已上传的头像 */
    private synchronized void icon(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/icons/".length());
        byte[] data = icons.get(name);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    /** POST 表单 username, servo_id, content, choice[, file]（utils/HttpUtils.creatFeedBack）：保存反馈 */
    private synchronized void createFeedback(HttpExchange ex) throws IOException {
        Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (p.get("servo_id") == null || p.get("content") == null || p.get("content").isEmpty()) {
            json(ex, 200, Map.of("result", "1", "msg", "需要 servo_id 和 content"));
            return;
        }
        feedbacks.add(p);
        System.out.println("cloud: feedback " + feedbacks.size() + " from " + p.get("username") + ": " + p.get("content"));
        json(ex, 200, Map.of("result", "0", "msg", "SUCCESS", "id", String.valueOf(feedbacks.size())));
    }

    /**
     * POST multipart file：上传是文字时原样作为识别结果，否则（录音）给出替身的固定回答。应答形如
     * {"status":200,"result":"{\"result\":\"文字\"}"}（VoiceControlActivity 的读法）。
     */
    private void phoneticRecognition(HttpExchange ex) throws IOException {
        Part file = multipart(ex).get("file");
        if (file == null) {
            json(ex, 200, Map.of("status", 400, "result", "{}"));
            return;
        }
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(file.data)).toString().trim();
            if (text.indexOf('\0') >= 0) {
                throw new CharacterCodingException();
            }
        } catch (CharacterCodingException e) {
            text = "替身无法识别录音（" + file.data.length + " 字节）";
        }
        json(ex, 200, Map.of("status", 200, "result", gson.toJson(Map.of("result", text))));
    }

    /** GET string=文字：8 kHz 16 位单声道的 WAV，每个字 0.2 秒的 440 Hz 音 */
    private void phoneticSynthesis(HttpExchange ex) throws IOException {
        String text = form(ex.getRequestURI().getRawQuery()).getOrDefault("string", "");
        int samples = Math.max(1, text.codePointCount(0, text.length())) * SAMPLE_RATE / 5;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        wav.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        wav.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE) * 8000));
        }
        send(ex, 200, "audio/wav", wav.array());
    }

    // ===
    // == HTTP 工具

    private void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** 解析 a=1&b=2 形式（查询串或表单体） */
    private static Map<String, String> form(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static String extension(String filename) {
        return filename != null && filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
    }

    /** 解析 multipart/form-data 请求体，按字段名返回各部分 */
    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps each byte as one char, so binary parts survive the split.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = section.substring(0, end);
            String data = section.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Part part = new Part();
            part.data = data.getBytes(StandardCharsets.ISO_8859_1);
            part.filename = attribute(headers, "filename");
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, part);
            }
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
