/*
 * The stand-in server's document and OCR part. Files to download under /files/NAME, from the pages
 * doc.json holds for NAME: a .pdf is built as a PDF with one page a held page, any other file is
 * its pages as lines of text; HEAD tells the length only. And the OCR endpoint OcrCapture posts
 * to (the stored address + "doabf/ocr/image", outside the API prefix): it reads the uploaded
 * picture (form field "image", base64) and answers with what it sees in it, its size and average
 * colour; a call without a readable picture is refused.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

class DocPart {
    private final StandInServer server;
    private final JsonObject files;

    DocPart(StandInServer server) {
        this.server = server;
        files = JsonParser.parseReader(new InputStreamReader(
                DocPart.class.getResourceAsStream("doc.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("files");
    }

    void register(HttpServer http) {
        http.createContext("/files/", this::file);
        http.createContext("/doabf/ocr/image", this::ocr);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        JsonElement pages = files.get(name);
        if (pages == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        boolean pdf = name.toLowerCase().endsWith(".pdf");
        byte[] bytes = pdf ? pdf(pages.getAsJsonArray()) : text(pages.getAsJsonArray());
        ex.getResponseHeaders().set("Content-Type", pdf ? "application/pdf" : "application/octet-stream");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] text(JsonArray pages) {
        StringBuilder text = new StringBuilder();
        for (JsonElement page : pages) text.append(page.getAsString()).append('\n');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A PDF with one page a held text: catalog 1, page tree 2, font 3, then each page and its content. */
    private static byte[] pdf(JsonArray pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            String line = pages.get(i).getAsString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String content = "BT /F1 18 Tf 72 760 Td (" + line + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void ocr(HttpExchange ex) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            String text = recognise(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            envelope.addProperty("code", "000000");
            envelope.addProperty("msg", "成功");
            envelope.addProperty("data", text);
        } catch (StandInServer.Refusal r) {
            envelope.addProperty("code", r.code);
            envelope.addProperty("msg", r.getMessage());
        }
        byte[] bytes = server.gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form body image=BASE64: the picture's size and average colour, as the recognised text. */
    private static String recognise(String form) throws StandInServer.Refusal {
        String image = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("image=")) image = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
        }
        if (image == null || image.isEmpty()) throw new StandInServer.Refusal("100400", "缺少图片");
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image)));
        } catch (IOException | IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) throw new StandInServer.Refusal("100400", "无法识别的图片");
        long r = 0, g = 0, b = 0;
        int n = picture.getWidth() * picture.getHeight();
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int rgb = picture.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        return String.format("图片 %d×%d，平均颜色 #%02X%02X%02X", picture.getWidth(), picture.getHeight(), r / n, g / n, b / n);
    }
}
