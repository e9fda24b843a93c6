/*
 * Stand-in for the app's backend, which can't be had: a small working replacement of the vendor
 * portal's REST API (under /api/), the start-up config file and theme request, and the uploaded
 * files, written from the app's callers. Data lives in memory, seeded from seed.json beside this
 * file. It runs in-process for the tests, or on its own:
 *   mvn -q test-compile exec:exec@server
 */
package vendorportal;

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
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VendorPortalServer {

    static final String VERIFIED = "Verified";
    static final String UNVERIFIED = "Un-verified";

    /** One invoice with its files, each file an Img path served by this server. */
    static class Invoice {
        String id, userId, projectId, projectName, number, date;
        double taxable, sgst, cgst, igst, cess, totalTax, total;
        String invoiceVerified = UNVERIFIED, gstVerified = UNVERIFIED;
        final List<String> invoiceFiles = new ArrayList<>();
        final List<String> gstFiles = new ArrayList<>();
    }

    private final HttpServer server;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> vendors = new ArrayList<>();
    private final List<JsonObject> projects = new ArrayList<>();
    private final List<Invoice> invoices = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject themes;
    /** Password mails the server has sent, as "address: text". */
    public final List<String> sentMails = new ArrayList<>();
    private int nextId = 1;

    public VendorPortalServer(int port) throws IOException {
        JsonObject seed = parse(VendorPortalServer.class.getResourceAsStream("seed.json"));
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vendors")) vendors.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject project = e.getAsJsonObject();
            project.addProperty("ProjectId", newId());
            projects.add(project);
        }
        themes = seed.getAsJsonObject("themes");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public VendorPortalServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's address, e.g. http://127.0.0.1:8080, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                JsonObject body = "POST".equals(exchange.getRequestMethod())
                        ? parse(exchange.getRequestBody())
                        : new JsonObject();
                JsonElement reply = api(path.substring(5), body);
                send(exchange, reply == null ? 404 : 200, reply == null ? "{}" : reply.toString(), "application/json");
            } else if (path.equals("/clothing_config_file.txt")) {
                JsonObject mode = new JsonObject();
                mode.addProperty("URL_FOR_GET_THEMES", url() + "/GetThemes");
                mode.addProperty("URL_FOR_GET_PROVIDER_ID", themes.keySet().iterator().next());
                JsonObject config = new JsonObject();
                config.addProperty("mode", "test");
                config.add("test", mode);
                send(exchange, 200, config.toString(), "text/plain");
            } else if (path.equals("/GetThemes")) {
                String provider = str(parse(exchange.getRequestBody()), "Providerid");
                JsonObject theme = provider != null && themes.has(provider) ? themes.getAsJsonObject(provider)
                        : themes.getAsJsonObject(themes.keySet().iterator().next());
                send(exchange, 200, theme.toString(), "application/json");
            } else if (files.containsKey(path)) {
                send(exchange, 200, files.get(path), "image/jpeg");
            } else {
                send(exchange, 404, "Not found", "text/plain");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "Bad request: " + e, "text/plain");
        }
    }

    private static JsonObject parse(InputStream in) {
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement api(String name, JsonObject in) {
        switch (name) {
            case "Login": return login(in);
            case "ForgetPassword": return forgetPassword(str(in, "MailId"));
            case "CheckInvoiceNumber": return checkInvoiceNumber(str(in, "UserId"), str(in, "InvoiceNumber"));
            case "GetProjects": return projectList();
            case "InsertProject": return insertProject(str(in, "ProjectName"), str(in, "Description"));
            case "DeleteProject": return projects.removeIf(p -> p.get("ProjectId").getAsString().equals(str(in, "ProjectId")))
                    ? envelope("1", "Project Deleted Successfully") : envelope("0", "Project not found");
            case "InsertInvoice": return saveInvoice(in, null);
            case "UpdateInvoice": {
                Invoice invoice = invoice(str(in, "invoiceid"));
                return invoice == null ? envelope("0", "Invoice not found") : saveInvoice(in, invoice);
            }
            case "GetInvoiceSummary": return invoiceSummary(str(in, "Userid"), str(in, "InvoiceId"));
            case "GetInvoiceNumber": return invoiceNumbers(str(in, "Userid"));
            case "GetInvoiceSummaryByInvoiceNumber": return invoiceByNumber(str(in, "Userid"), str(in, "InvoiceNumber"));
            case "SubmitDocument": return submitDocument(in);
            case "DeleteInvoiceFile": return deleteFile(in, false);
            case "DeleteGSTFile": return deleteFile(in, true);
            case "GetVendors": return vendorList();
            case "GetFilterInvoiceSummary": return filterInvoices(str(in, "Vendorname"), str(in, "From"), str(in, "To"));
            case "UPdateInvoiceFileStatus": return updateStatus(str(in, "Invoiceid"), str(in, "Status"), false);
            case "UPdateGSTFileStatus": return updateStatus(str(in, "Invoiceid"), str(in, "Status"), true);
            case "GetVendorSummary": return vendorSummary();
            case "GetVendorDetail": return vendorDetail(str(in, "VendorId"));
            case "DeleteComplianceApplication": return deleteCompliance(in);
            case "GetReconciliation": return reconciliation(str(in, "From"), str(in, "To"));
            case "GetCommentsByInvoiceid": return commentList(str(in, "Invoiceid"));
            case "InsertComments": return insertComment(in);
            default: return null;
        }
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0.0 : e.getAsDouble();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject envelope(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return o;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.3f", value);
    }

    /** A date as the app sends it (yyyy-MM-dd), or null when it is not one. */
    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.split("T")[0]);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private JsonObject user(String userId) {
        for (JsonObject u : users) if (u.get("UserId").getAsString().equals(userId)) return u;
        return null;
    }

    private JsonObject vendorOfUser(String userId) {
        for (JsonObject v : vendors) if (v.get("userid").getAsString().equals(userId)) return v;
        return null;
    }

    private Invoice invoice(String id) {
        for (Invoice i : invoices) if (i.id.equals(id)) return i;
        return null;
    }

    private String vendorName(Invoice invoice) {
        JsonObject vendor = vendorOfUser(invoice.userId);
        return vendor != null ? vendor.get("Vendorname").getAsString() : user(invoice.userId).get("Name").getAsString();
    }

    // ---- users ----

    private JsonObject login(JsonObject in) {
        for (JsonObject u : users) {
            if (u.get("UserName").getAsString().equals(str(in, "UserName")) && u.get("Password").getAsString().equals(str(in, "Password"))) {
                JsonObject reply = envelope("1", "Login Successful");
                reply.addProperty("UserId", u.get("UserId").getAsString());
                reply.addProperty("UserGroupId", u.get("UserGroupId").getAsString());
                reply.addProperty("UserName", u.get("Name").getAsString());
                return reply;
            }
        }
        return envelope("0", "Invalid User Name or Password");
    }

    private JsonObject forgetPassword(String mail) {
        for (JsonObject u : users) {
            if (u.get("Email").getAsString().equalsIgnoreCase(String.valueOf(mail).trim())) {
                sentMails.add(u.get("Email").getAsString() + ": your password is " + u.get("Password").getAsString());
                return envelope("1", "Password sent to your registered mail");
            }
        }
        return envelope("0", "Email not registered");
    }

    // ---- projects ----

    private JsonArray projectList() {
        JsonArray list = new JsonArray();
        projects.forEach(list::add);
        return list;
    }

    private JsonObject insertProject(String name, String description) {
        if (empty(name)) return envelope("0", "Please Enter Project Name");
        for (JsonObject p : projects) {
            if (p.get("ProjectName").getAsString().equalsIgnoreCase(name.trim())) return envelope("0", "Project Already Exists");
        }
        JsonObject project = new JsonObject();
        project.addProperty("ProjectId", newId());
        project.addProperty("ProjectName", name.trim());
        project.addProperty("Description", description == null ? "" : description);
        projects.add(project);
        return envelope("1", "Project Added Successfully");
    }

    // ---- invoices ----

    private boolean numberTaken(String userId, String number, Invoice except) {
        for (Invoice i : invoices) {
            if (i != except && i.userId.equals(userId) && i.number.equalsIgnoreCase(number.trim())) return true;
        }
        return false;
    }

    private JsonObject checkInvoiceNumber(String userId, String number) {
        if (!empty(number) && numberTaken(userId, number, null)) return envelope("0", "Invoice Number Already Exists");
        return envelope("1", "Invoice Number Available");
    }

    /** Stores an uploaded base64 JPEG and returns its Img path, or null when none was sent. */
    private String storeFile(String base64, String kind, Invoice invoice) {
        if (empty(base64)) return null;
        String img = "/Uploads/" + kind + "/" + invoice.id + "_" + newId() + ".jpg";
        files.put(img, Base64.getMimeDecoder().decode(base64));
        return img;
    }

    private boolean attachFiles(JsonObject in, Invoice invoice) {
        String invoiceFile = storeFile(str(in, "msinvoicefile"), "Invoice", invoice);
        String gstFile = storeFile(str(in, "msgstfile"), "GST", invoice);
        if (invoiceFile != null) invoice.invoiceFiles.add(invoiceFile);
        if (gstFile != null) invoice.gstFiles.add(gstFile);
        return invoiceFile != null || gstFile != null;
    }

    /** InsertInvoice when existing is null, else UpdateInvoice of that invoice. */
    private JsonObject saveInvoice(JsonObject in, Invoice existing) {
        String userId = str(in, "Userid");
        LocalDate date = date(str(in, "InvoiceDate"));
        boolean adding = existing == null;
        if (adding) {
            JsonObject project = null;
            for (JsonObject p : projects) if (p.get("ProjectId").getAsString().equals(str(in, "ProjectId"))) project = p;
            if (vendorOfUser(userId) == null) return envelope("0", "Unknown Vendor");
            if (project == null) return envelope("0", "Please Select a Valid Project");
            if (empty(str(in, "InvoiceNumber"))) return envelope("0", "Please Enter Invoice No");
            if (numberTaken(userId, str(in, "InvoiceNumber"), null)) return envelope("0", "Invoice Number Already Exists");
            if (date == null) return envelope("0", "Invalid Invoice Date");
            existing = new Invoice();
            existing.id = newId();
            existing.userId = userId;
            existing.projectId = project.get("ProjectId").getAsString();
            existing.projectName = project.get("ProjectName").getAsString();
            existing.number = str(in, "InvoiceNumber").trim();
            invoices.add(existing);
        } else {
            if (!existing.userId.equals(userId)) return envelope("0", "Invoice not found");
            if (VERIFIED.equals(existing.invoiceVerified)) return envelope("0", "Invoice Already Verified");
            if (date == null) return envelope("0", "Invalid Invoice Date");
        }
        existing.date = date.toString();
        existing.taxable = num(in, "TotalTaxableInvoiceAmount");
        existing.sgst = num(in, "SGST");
        existing.cgst = num(in, "CGST");
        existing.igst = num(in, "IGST");
        existing.cess = num(in, "CESS");
        existing.totalTax = num(in, "TotalTaxAmount");
        existing.total = num(in, "TotalInvoiceAmount");
        attachFiles(in, existing);
        return envelope("1", adding ? "Invoice Added Successfully" : "Invoice Updated Successfully");
    }

    private JsonObject row(Invoice i) {
        JsonObject o = new JsonObject();
        o.addProperty("Userid", i.userId);
        o.addProperty("ProjectId", i.projectId);
        o.addProperty("Projectname", i.projectName);
        o.addProperty("InvoiceId", i.id);
        o.addProperty("InvoiceNumber", i.number);
        o.addProperty("InvoiceDate", i.date + "T00:00:00");
        o.addProperty("TotalTaxableInvoiceAmount", amount(i.taxable));
        o.addProperty("SGST", amount(i.sgst));
        o.addProperty("CGST", amount(i.cgst));
        o.addProperty("IGST", amount(i.igst));
        o.addProperty("CESS", amount(i.cess));
        o.addProperty("TotalTaxAmount", amount(i.totalTax));
        o.addProperty("TotalInvoiceAmount", amount(i.total));
        o.addProperty("InvoiceFilePath", i.invoiceFiles.isEmpty() ? "" : url() + i.invoiceFiles.get(i.invoiceFiles.size() - 1));
        o.addProperty("GSTFilePath", i.gstFiles.isEmpty() ? "" : url() + i.gstFiles.get(i.gstFiles.size() - 1));
        o.addProperty("InvoiceVerified", i.invoiceVerified);
        o.addProperty("GSTVerified", i.gstVerified);
        o.addProperty("Vendorname", vendorName(i));
        o.add("lsInvoiceimg", images(i.invoiceFiles));
        o.add("lsGSTimg", images(i.gstFiles));
        return o;
    }

    private static JsonArray images(List<String> paths) {
        JsonArray list = new JsonArray();
        for (String path : paths) {
            JsonObject img = new JsonObject();
            img.addProperty("Img", path);
            list.add(img);
        }
        return list;
    }

    /** Invoice rows, newest first. */
    private JsonArray rows(java.util.function.Predicate<Invoice> which) {
        JsonArray list = new JsonArray();
        for (int n = invoices.size() - 1; n >= 0; n--) {
            if (which.test(invoices.get(n))) list.add(row(invoices.get(n)));
        }
        return list;
    }

    private JsonArray invoiceSummary(String userId, String invoiceId) {
        return rows(i -> ("0".equals(userId) || i.userId.equals(userId))
                && (invoiceId == null || "0".equals(invoiceId) || i.id.equals(invoiceId)));
    }

    private JsonArray invoiceNumbers(String userId) {
        JsonArray list = new JsonArray();
        for (Invoice i : invoices) {
            if (i.userId.equals(userId)) {
                JsonObject o = new JsonObject();
                o.addProperty("InvoiceId", i.id);
                o.addProperty("InvoiceNumber", i.number);
                o.addProperty("Userid", i.userId);
                list.add(o);
            }
        }
        return list;
    }

    private JsonArray invoiceByNumber(String userId, String number) {
        return rows(i -> i.userId.equals(userId) && i.number.equalsIgnoreCase(String.valueOf(number).trim()));
    }

    private JsonObject submitDocument(JsonObject in) {
        Invoice invoice = invoice(str(in, "Invoiceid"));
        if (invoice == null || !invoice.userId.equals(str(in, "Userid"))) return envelope("0", "Please Select Invoice No");
        return attachFiles(in, invoice) ? envelope("1", "Document Submitted Successfully") : envelope("0", "Please Choose a File");
    }

    private JsonObject deleteFile(JsonObject in, boolean gst) {
        Invoice invoice = invoice(str(in, "Invoiceid"));
        if (invoice == null || !invoice.userId.equals(str(in, "UserId"))) return envelope("0", "Invoice not found");
        if (VERIFIED.equals(gst ? invoice.gstVerified : invoice.invoiceVerified)) {
            return envelope("0", (gst ? "GST" : "Invoice") + " Already Verified");
        }
        String path = str(in, "FilePath");
        if (!(gst ? invoice.gstFiles : invoice.invoiceFiles).remove(path)) return envelope("0", "File not found");
        files.remove(path);
        return envelope("1", "File Deleted Successfully");
    }

    private JsonObject updateStatus(String invoiceId, String status, boolean gst) {
        Invoice invoice = invoice(invoiceId);
        if (invoice == null || !("Y".equals(status) || "N".equals(status))) return envelope("0", "Invalid Request");
        String value = "Y".equals(status) ? VERIFIED : UNVERIFIED;
        if (gst) invoice.gstVerified = value;
        else invoice.invoiceVerified = value;
        return envelope("1", (gst ? "GST" : "Invoice") + " Status Updated Successfully");
    }

    private JsonArray filterInvoices(String vendorName, String from, String to) {
        LocalDate start = date(from), end = date(to);
        return rows(i -> vendorName(i).equalsIgnoreCase(String.valueOf(vendorName).trim())
                && (start == null || !LocalDate.parse(i.date).isBefore(start))
                && (end == null || !LocalDate.parse(i.date).isAfter(end)));
    }

    private JsonObject reconciliation(String from, String to) {
        LocalDate start = date(from), end = date(to);
        if (start == null || end == null) return envelope("0", "Please Choose From and To Date");
        JsonArray list = new JsonArray();
        for (Invoice i : invoices) {
            LocalDate d = LocalDate.parse(i.date);
            if (d.isBefore(start) || d.isAfter(end)) continue;
            JsonObject vendor = vendorOfUser(i.userId);
            JsonObject o = new JsonObject();
            o.addProperty("Vendorname", vendorName(i));
            o.addProperty("Vendorcode", vendor == null ? "" : vendor.get("vendorId").getAsString());
            o.addProperty("GSTNumber", vendor == null ? "" : vendor.get("GSTNumber").getAsString());
            o.addProperty("Pannumber", vendor == null ? "" : vendor.get("PANNumber").getAsString());
            o.addProperty("Invoicenumber", i.number);
            o.addProperty("Taxablevalue", amount(i.taxable));
            o.addProperty("Status", VERIFIED.equals(i.invoiceVerified) && VERIFIED.equals(i.gstVerified) ? VERIFIED : UNVERIFIED);
            list.add(o);
        }
        JsonObject reply = envelope("1", "Success");
        reply.add("lsList", list);
        return reply;
    }

    // ---- vendors ----

    private JsonArray vendorList() {
        JsonArray list = new JsonArray();
        for (JsonObject v : vendors) {
            JsonObject o = new JsonObject();
            o.addProperty("VendorId", v.get("vendorId").getAsString());
            o.addProperty("Vendorname", v.get("Vendorname").getAsString());
            list.add(o);
        }
        return list;
    }

    private JsonArray vendorSummary() {
        JsonArray list = new JsonArray();
        for (JsonObject v : vendors) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"vendorId", "userid", "Vendorname", "ContactNumber", "GSTNumber", "PANNumber", "CreatedDate"}) {
                o.add(key, v.get(key));
            }
            o.add("EmailId", v.get("EmailID"));
            list.add(o);
        }
        return list;
    }

    private JsonArray vendorDetail(String vendorId) {
        JsonArray list = new JsonArray();
        for (JsonObject v : vendors) {
            if (v.get("vendorId").getAsString().equals(vendorId)) {
                JsonObject o = v.deepCopy();
                o.add("VendorId", o.remove("vendorId"));
                JsonObject login = user(o.remove("userid").getAsString());
                o.add("Username", login.get("UserName"));
                o.add("Password", login.get("Password"));
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject deleteCompliance(JsonObject in) {
        String userId = str(in, "Userid");
        return vendors.removeIf(v -> v.get("userid").getAsString().equals(userId))
                ? envelope("1", "Compliance Application Deleted Successfully") : envelope("0", "Vendor not found");
    }

    // ---- comments ----

    private JsonObject commentList(String invoiceId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) if (c.get("Invoiceid").getAsString().equals(invoiceId)) list.add(c);
        JsonObject reply = new JsonObject();
        reply.addProperty("Invoiceid", invoiceId);
        reply.add("lscomments", list);
        return reply;
    }

    private JsonObject insertComment(JsonObject in) {
        if (invoice(str(in, "Invoiceid")) == null) return envelope("0", "Invoice not found");
        if (empty(str(in, "Internalcomments")) && empty(str(in, "Externalcomments"))) return envelope("0", "Please Enter Comments");
        JsonObject author = user(str(in, "UpdatedBy"));
        JsonObject c = new JsonObject();
        c.addProperty("Invoiceid", str(in, "Invoiceid"));
        c.addProperty("Internalcomments", str(in, "Internalcomments"));
        c.addProperty("Externalcomments", str(in, "Externalcomments"));
        c.addProperty("UpdatedBy", author == null ? str(in, "UpdatedBy") : author.get("Name").getAsString());
        c.addProperty("UpdatedOn", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        comments.add(c);
        return envelope("1", "Comments Added Successfully");
    }

    public static void main(String[] args) throws IOException {
        VendorPortalServer server = new VendorPortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Vendor portal stand-in at " + server.url() + " (API " + server.url() + "/api/, config "
                + server.url() + "/clothing_config_file.txt)");
    }
}
