/*
 * The state of StubServer, the stand-in for the app's back end and phone-location service (for
 * local runs and tests): plain classes filled by Gson from the seed file data.json, with the
 * field names the back end's answers use. Kept in memory only; nothing is written back.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StubData {
    static final String DEFAULT_PATH = "stubs/backend/data.json";

    List<Account> accounts = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<TitleInfo> helps = new ArrayList<>();
    List<TitleInfo> notices = new ArrayList<>();
    /** Number prefix (first 7 digits of a mobile number, or a 3-4 digit area code) to place. */
    Map<String, Place> prefixes = new LinkedHashMap<>();

    static class Account {
        String phone;
        String password = "";
        String nickname;
        String phone_address = "";
        String phone_service = "";
        String golds = "0";
        String calls = "0.00";
        List<Friend> friends = new ArrayList<>();
        List<CallRecord> call_log = new ArrayList<>();
        List<LogLine> account_log = new ArrayList<>();
        List<String> joined = new ArrayList<>();
    }

    static class Friend {
        String remark_name;
        String user_phone;

        Friend(String remarkName, String userPhone) {
            remark_name = remarkName;
            user_phone = userPhone;
        }
    }

    static class CallRecord {
        String nickname;
        String phone;
        String call_time;

        CallRecord(String nickname, String phone, String callTime) {
            this.nickname = nickname;
            this.phone = phone;
            call_time = callTime;
        }
    }

    static class LogLine {
        String affect_gold;
        String type;
        String create_time;

        LogLine(String affectGold, String type, String createTime) {
            affect_gold = affectGold;
            this.type = type;
            create_time = createTime;
        }
    }

    static class Goods {
        String goods_id;
        String goods_name;
        String goods_gold;
        /** Golds taken by the exchange. */
        String goods_price;
        /** Call balance (yuan) added by the exchange. */
        String call_fee;
    }

    static class Activity {
        String id;
        String img;
        String title;
        String info;
        String status_name;
        String reward_money;
        int is_new;
        String url;
        String company_face;
        String company_name;
        String start_time;
        String end_time;
        String reward_rule;
        String active_rule;
        String content;
        List<String> gl_img = new ArrayList<>();
    }

    static class Banner {
        String id;
        String img;
        String title;
    }

    static class TitleInfo {
        String title;
        String info;
    }

    static class Place {
        String prov = "";
        String city = "";
        /** The carrier, e.g. 移动. */
        String name = "";
    }

    /** The place of a number: the longest known prefix of 7, 4 or 3 digits, or null. */
    Place lookup(String number) {
        for (int length : new int[] {7, 4, 3}) {
            if (number.length() >= length) {
                Place place = prefixes.get(number.substring(0, length));
                if (place != null) {
                    return place;
                }
            }
        }
        return null;
    }

    /**
     * Reads the seed file named by the system property stub.data, else stubs/backend/data.json
     * relative to the working directory, else backend/data.json on the class path.
     */
    static StubData load(Gson gson) throws IOException {
        String text = new String(readSibling("data.json"), StandardCharsets.UTF_8);
        StubData data = gson.fromJson(text, StubData.class);
        for (Account account : data.accounts) {
            if (account.friends == null) account.friends = new ArrayList<>();
            if (account.call_log == null) account.call_log = new ArrayList<>();
            if (account.account_log == null) account.account_log = new ArrayList<>();
            if (account.joined == null) account.joined = new ArrayList<>();
        }
        return data;
    }

    /** A file kept next to the data file (data.json itself, placeholder.png), or null. */
    static byte[] readSibling(String name) throws IOException {
        Path dataFile = Paths.get(System.getProperty("stub.data", DEFAULT_PATH));
        Path file = name.equals("data.json") ? dataFile : dataFile.resolveSibling(name);
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        try (InputStream in = StubData.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        if (name.equals("data.json")) {
            throw new IOException("stub data file not found: " + file.toAbsolutePath());
        }
        return null;
    }
}
