package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * File uploads and the files themselves. Uploads are kept in a temp folder and served back under
 * /upload/..., so the relative paths joined to the OSS domain (this server) show the pictures.
 */
final class UploadArea {

    private final Path root;
    private final String hostAndPort;

    /**
     * @param root        temp folder for the files
     * @param hostAndPort this server's host:port, the prefix of the /mo hosts' fullFilePath
     */
    UploadArea(Path root, String hostAndPort) {
        this.root = root;
        this.hostAndPort = hostAndPort;
    }

    void register(Router router) {
        router.raw("/upframe/api/fileUpload", this::fileUpload);
        router.mo("/mo/v1/order/agent/picture/upload", this::moUpload);
        router.mo("/mo/v1/aftersale/agent/image/upload", this::moUpload);
        router.rawPrefix("/upload/", this::serveFile);
    }

    /** Bare JSON array of relative paths, one per part, in part order. */
    private Reply fileUpload(Call call) throws IOException {
        List<Multipart.Part> parts = call.parts();
        if (parts.isEmpty()) {
            throw new Failure("no file in the upload");
        }
        JsonArray paths = new JsonArray();
        for (Multipart.Part part : parts) {
            paths.add(save("img", part));
        }
        return Reply.json(paths);
    }

    /** {"code":911000,"data":{"fullFilePath":"host:port/upload/..."}} for the one part "file". */
    private Reply moUpload(Call call) throws IOException {
        Multipart.Part file = null;
        for (Multipart.Part part : call.parts()) {
            if (part.name.equals("file")) {
                file = part;
                break;
            }
        }
        if (file == null) {
            throw new Failure("no part named file in the upload");
        }
        JsonObject data = new JsonObject();
        data.addProperty("fullFilePath", hostAndPort + save("mo", file));
        return Reply.mo(data);
    }

    private Reply serveFile(Call call) throws IOException {
        Path file = root.resolve(call.path.substring(1)).normalize();
        if (!"GET".equals(call.method) || !file.startsWith(root) || !Files.isRegularFile(file)) {
            return Reply.fail("no file at " + call.path).withStatus(404);
        }
        String type = Files.probeContentType(file);
        return Reply.bytes(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    /** Writes the part and returns its relative path, e.g. /upload/img/20240101/ab12....jpg */
    private String save(String kind, Multipart.Part part) throws IOException {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String day = f.format(new Date());
        String name = UUID.randomUUID().toString().replace("-", "") + extension(part.filename);
        String relative = "/upload/" + kind + "/" + day + "/" + name;
        Path file = root.resolve(relative.substring(1));
        Files.createDirectories(file.getParent());
        Files.write(file, part.data);
        return relative;
    }

    /** ".jpg" from "0IMG_1.jpg" (the app URL-encodes list uploads' names); "" when there is none. */
    private static String extension(String filename) {
        String name = FormData.decode(filename, false);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        String ext = name.substring(dot).toLowerCase();
        return ext.matches("\\.[a-z0-9]{1,8}") ? ext : "";
    }
}
