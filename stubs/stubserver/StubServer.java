// Server replacement: stands in for the two servers the app reaches and that can't be had here,
// the maker's backend (config, videos, feedback, products, orders, ad settings, users) and the
// article site. It serves data files of its own (data/) and keeps what is posted in memory.
// Start it from a test with port 0, or on its own: java stubserver.StubServer [port].
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    private static final int ARTICLE_PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject config = data("config.json").getAsJsonObject();
    private final JsonArray videos = data("videos.json").getAsJsonArray();
    private final JsonArray products = data("products.json").getAsJsonArray();
    private final JsonObject ads = data("ads.json").getAsJsonObject();
    private final JsonArray replies = data("replies.json").getAsJsonArray();
    private final JsonArray articles = data("articles.json").getAsJsonArray();
    /** Feedback by device id, newest first. */
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();
    /** Users by token. */
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** How often each path was asked for. */
    private final Map<String, Integer> hits = new HashMap<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        stub.start();
        System.out.println("stub server on " + stub.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Replaces the entries of a config keyword; for a test's own set-up. */
    public synchronized void setConfig(String keyword, String entriesJson) {
        config.add(keyword, JsonParser.parseString(entriesJson));
    }

    /** Makes the user behind a token VIP until the given date; only a test's own call does this. */
    public synchronized void makeVip(String token, String expiresDate) {
        users.get(token).addProperty("vipFlag", "1");
        users.get(token).addProperty("expiresDate", expiresDate);
    }

    public synchronized int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    private static JsonElement data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("data/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
            }
            if (path.equals("/img/cover.png")) {
                try (InputStream in = StubServer.class.getResourceAsStream("data/cover.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
                return;
            }
            if (path.equals("/article/page")) {
                JsonObject article = article(query(exchange, "id"));
                if (article == null) {
                    send(exchange, 404, "text/html", "<html><body>没有这篇文章</body></html>".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page(article).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject body = exchange.getRequestMethod().equals("POST")
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            JsonObject answer = answer(path, body, exchange);
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String path, JsonObject body, HttpExchange exchange) {
        switch (path) {
            case "/api/config":
                JsonElement entries = config.get(text(body, "keyword"));
                return ok("data", entries == null ? new JsonArray() : withBase(entries));
            case "/api/video/list":
                return videoPage(body);
            case "/api/feedback/add":
                return addFeedback(body);
            case "/api/feedback/list":
                return page(feedback.getOrDefault(text(body, "imei"), new ArrayList<>()),
                        number(body, "pageIndex", 1), number(body, "pageSize", 10));
            case "/api/product/list":
                return ok("data", products);
            case "/api/order/create":
                return order(body);
            case "/api/ad/adsense":
                return adSettings(body);
            case "/api/user/login":
                return login(body);
            case "/api/user/info":
                JsonObject user = users.get(text(body, "token"));
                return user == null ? fail("401", "登录已失效，请重新登录") : ok("data", user);
            case "/article/list":
                return articlePage(number(body, "page", 1));
            case "/article/content":
                JsonObject article = article(query(exchange, "id"));
                if (article == null) return fail("1", "没有这篇文章");
                JsonObject content = new JsonObject();
                content.addProperty("post_title", article.get("title").getAsString());
                content.addProperty("post_content", body(article));
                return ok("data", content);
            default:
                return null;
        }
    }

    private JsonObject videoPage(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement video : videos) {
            if (video.getAsJsonObject().get("categoryId").getAsString().equals(text(body, "categoryId"))) {
                JsonObject row = video.getAsJsonObject().deepCopy();
                row.addProperty("coverImage", url() + "/img/cover.png");
                row.addProperty("link", url() + "/video/" + row.get("videoId").getAsString() + ".mp4");
                rows.add(row);
            }
        }
        return page(rows, number(body, "pageNum", 1), number(body, "pageSize", 15));
    }

    private JsonObject addFeedback(JsonObject body) {
        String imei = text(body, "imei");
        String phone = text(body, "phone_num");
        String opinion = text(body, "feed_back");
        if (imei.isEmpty() || phone.isEmpty() || opinion.isEmpty()) return fail("1", "反馈内容不完整");
        if (opinion.length() > 200) return fail("1", "意见描述不能超过200字");
        JsonObject entry = new JsonObject();
        entry.addProperty("phone", phone);
        entry.addProperty("opinion", opinion);
        entry.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        for (JsonElement reply : replies) {
            if (opinion.contains(reply.getAsJsonObject().get("keyword").getAsString())) {
                entry.addProperty("reply", reply.getAsJsonObject().get("reply").getAsString());
                break;
            }
        }
        feedback.computeIfAbsent(imei, k -> new ArrayList<>()).add(0, entry);
        return ok("data", entry);
    }

    private JsonObject order(JsonObject body) {
        if (!users.containsKey(text(body, "token"))) return fail("401", "请先登录");
        String payType = text(body, "payType");
        if (!payType.equals("1") && !payType.equals("2")) return fail("1", "不支持的支付方式");
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(text(body, "productId"))) {
                JsonObject order = new JsonObject();
                order.addProperty("outTradeNo", "SO" + (orders.size() + 1));
                order.addProperty("prepayid", UUID.randomUUID().toString());
                order.addProperty("payDomain", url());
                order.addProperty("mwebUrl", "");
                order.addProperty("productId", text(body, "productId"));
                order.addProperty("payType", payType);
                order.addProperty("status", "unpaid");
                orders.add(order);
                return ok("data", order);
            }
        }
        return fail("1", "产品不存在");
    }

    /** Ad settings by the app's channel; a channel may ask for the maker's own ad (code "66"). */
    private JsonObject adSettings(JsonObject body) {
        JsonElement settings = ads.get(text(body, "channelNumber"));
        if (settings == null) return fail("1", "该渠道没有广告配置");
        JsonObject data = settings.getAsJsonObject().deepCopy();
        if (data.has("code")) return data;
        data.addProperty("adType", text(body, "adType"));
        data.addProperty("adCodeId", text(body, "channelNumber") + "-" + text(body, "adType"));
        return ok("data", data);
    }

    private JsonObject login(JsonObject body) {
        String name = text(body, "userName").trim();
        if (name.isEmpty()) return fail("1", "请输入用户名");
        String token = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("userName", name);
        user.addProperty("avatar", "");
        user.addProperty("vipFlag", "0");
        user.addProperty("expiresDate", "");
        users.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok("data", data);
    }

    private JsonObject articlePage(int page) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * ARTICLE_PAGE_SIZE; i >= 0 && i < Math.min(articles.size(), page * ARTICLE_PAGE_SIZE); i++) {
            JsonObject article = articles.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", article.get("title").getAsString());
            row.addProperty("description", article.get("description").getAsString());
            row.addProperty("createTime", article.get("createTime").getAsString());
            row.addProperty("coverImage", url() + "/img/cover.png");
            row.addProperty("url", url() + "/article/page?id=" + article.get("id").getAsString());
            rows.add(row);
        }
        return ok("data", rows);
    }

    private JsonObject article(String id) {
        for (JsonElement article : articles) {
            if (article.getAsJsonObject().get("id").getAsString().equals(id)) return article.getAsJsonObject();
        }
        return null;
    }

    private String body(JsonObject article) {
        return article.get("body").getAsString().replace("{base}", url());
    }

    /** The article site's page: the article block, its fetch-present block, and a footer. */
    private String page(JsonObject article) {
        return "<html><head><title>" + article.get("title").getAsString() + "</title></head><body>"
                + "<h1>" + article.get("title").getAsString() + "</h1>"
                + "<div class=\"article-content article-inner leftcont\">" + body(article)
                + "<div class=\"fetch-present fetch-click\"><p>关注我们，获取更多开店资讯</p></div></div>"
                + "<div class=\"footer\">footer</div></body></html>";
    }

    private static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray pageRows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < Math.min(rows.size(), pageNum * pageSize); i++) {
            pageRows.add(rows.get(i));
        }
        JsonObject answer = ok("rows", pageRows);
        answer.addProperty("total", String.valueOf(rows.size()));
        return answer;
    }

    private JsonElement withBase(JsonElement entries) {
        return JsonParser.parseString(entries.toString().replace("{base}", url()));
    }

    private static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add(name, value);
        return answer;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject body, String name, int fallback) {
        String value = text(body, name);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
