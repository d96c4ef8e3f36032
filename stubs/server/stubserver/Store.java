// Stand-in replacement of the Yoomath app's backend, for local runs and tests: the in-memory store
// (seeded from stubs/server/seed.json) and the logic behind each endpoint. Public methods are
// synchronized; each returns the "ret" of a reply, or throws Fail for an error reply.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;

public class Store {

    /** An error reply: ret_code (never 0) and the message the app shows. */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
        public Fail(String msg) { this(1, msg); }
    }

    public static class Phase { public String code, name; public final List<Category> categories = new ArrayList<>(); }
    public static class Category { public String code, name; public int sequence; public Phase phase; public final List<Textbook> textbooks = new ArrayList<>(); }
    public static class Textbook { public String code, name; public int sequence; public Category category; public Section root; public final List<Section> leaves = new ArrayList<>(); }
    public static class Section {
        public String code, pcode, name; public int level; public Textbook textbook;
        public final List<Section> children = new ArrayList<>();
        public final List<Question> questions = new ArrayList<>();
    }
    public static class Question {
        public String id, type, content, analysis; public int difficulty; public Section section;
        public List<String> choices, right; // right = the correct labels, A-F by choice index
    }
    public static class Clazz { public String id, code, name, gradeName, schoolName; public final Set<String> members = new LinkedHashSet<>(); }
    public static class Homework {
        public String id, clazzId, name, sectionName; public int questionCount; public long createAt, deadline;
        public final Map<String, int[]> results = new HashMap<>(); // username -> {rightCount, wrongCount}
    }
    /** An answer to one question: the user's latest, or the one given within a practice / paper. */
    public static class Answer { public List<String> answer; public String result; public int exerciseNum, mistakeNum; public long updateAt; }
    public static class Collect { public String id, questionId; public long time; }
    /** A set of questions answered as one: a daily practice, or a smart paper (value, star, difficult, commitAt). */
    public static class Practice {
        public String id, name, textbookCode, difficult; public long createAt, value, commitAt; public double difficulty; public int star;
        public List<String> questionIds = new ArrayList<>();
        public final Map<String, Answer> answers = new HashMap<>();
        public int completeRate, rightRate, rightCount, wrongCount; public boolean committed;
    }
    public static class User {
        public String id, username, password, name, sex = "", schoolStatus = "INIT", avatarUrl = "", minAvatarUrl = "";
        public long birthday;
        public String textbookCode, clazzId, difficulty, progressSection; // null = not chosen / not set
        public final Map<String, Answer> answers = new LinkedHashMap<>();     // question id -> latest answer
        public final Map<String, Collect> collections = new LinkedHashMap<>(); // question id -> collect
        public final List<Practice> practices = new ArrayList<>();            // daily practices, oldest first
        public final List<Practice> papers = new ArrayList<>();               // opened smart papers
        public List<Practice> paperOffer = new ArrayList<>();                 // the current (<= 3) new papers
        public int paperSet;
        public List<String> wrongQuestionIds() {
            List<String> l = new ArrayList<>();
            answers.forEach((q, a) -> { if ("WRONG".equals(a.result)) l.add(q); });
            return l;
        }
    }

    public static final int PAGE = 20;
    public String baseUrl = "";
    public final List<Phase> phases = new ArrayList<>();
    public final Map<String, Textbook> textbooks = new LinkedHashMap<>();
    public final Map<String, Section> sections = new HashMap<>();
    public final Map<String, Question> questions = new LinkedHashMap<>();
    public final Map<String, Clazz> classes = new LinkedHashMap<>(); // by id
    public final List<Homework> homework = new ArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();    // by username
    public final Map<String, String> sessions = new HashMap<>();     // token -> username
    public final Map<String, byte[]> files = new HashMap<>();        // uploads by id
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>(); // push token -> params (+ "user")
    public JSONArray levels;   // [{code, name, difficulty}]
    public JSONObject version; // the latest build: code, version, size, type, description, apkBytes
    public int dailyQuestionCount, paperQuestionCount;
    private long seq = 10000;
    private final ZoneId zone = ZoneId.systemDefault();

    public static Store load(Path seed) throws IOException {
        Store s = new Store();
        s.read(JSON.parseObject(Files.readString(seed)));
        return s;
    }

    private String nextId() { return String.valueOf(++seq); }

    private void read(JSONObject root) {
        dailyQuestionCount = root.getIntValue("dailyQuestionCount");
        paperQuestionCount = root.getIntValue("paperQuestionCount");
        levels = root.getJSONArray("levels");
        version = root.getJSONObject("version");
        for (JSONObject pj : list(root, "phases")) {
            Phase ph = new Phase(); ph.code = pj.getString("code"); ph.name = pj.getString("name");
            phases.add(ph);
            for (JSONObject cj : list(pj, "categories")) {
                Category c = new Category(); c.code = cj.getString("code"); c.name = cj.getString("name");
                c.phase = ph; ph.categories.add(c); c.sequence = ph.categories.size();
                for (JSONObject tj : list(cj, "textbooks")) {
                    Textbook t = new Textbook(); t.code = tj.getString("code"); t.name = tj.getString("name");
                    t.category = c; c.textbooks.add(t); t.sequence = c.textbooks.size();
                    textbooks.put(t.code, t);
                    t.root = readSection(t, tj.getJSONObject("tree"), "", 1);
                }
            }
        }
        for (JSONObject j : list(root, "classes")) {
            Clazz c = j.toJavaObject(Clazz.class);
            classes.put(c.id, c);
        }
        long now = System.currentTimeMillis();
        for (JSONObject j : list(root, "homework")) {
            Homework h = new Homework(); h.id = j.getString("id"); h.clazzId = j.getString("clazz"); h.name = j.getString("name");
            h.sectionName = j.getString("sectionName"); h.questionCount = j.getIntValue("questionCount");
            h.deadline = now + j.getIntValue("deadlineDays") * 86400000L; h.createAt = h.deadline - 7 * 86400000L;
            JSONObject r = j.getJSONObject("results");
            if (r != null) for (String k : r.keySet()) h.results.put(k, r.getObject(k, int[].class));
            homework.add(h);
        }
        for (JSONObject j : list(root, "users")) {
            User u = newUser(j.getString("username"), j.getString("password"));
            u.name = j.getString("name"); u.sex = j.getString("sex"); u.birthday = parseDay(j.getString("birthday"));
            u.textbookCode = j.getString("textbook"); u.progressSection = j.getString("progress");
            if (j.containsKey("difficulty")) u.difficulty = j.getString("difficulty");
            if (j.getString("clazz") != null) { u.clazzId = j.getString("clazz"); classes.get(u.clazzId).members.add(u.username); }
            JSONObject a = j.getJSONObject("answers");
            if (a != null) for (String q : a.keySet()) mark(u, question(q), a.getJSONArray(q).toJavaList(String.class), now - 86400000L, null);
            if (j.containsKey("collections")) for (String q : j.getJSONArray("collections").toJavaList(String.class)) collect(u, q);
        }
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        return o.containsKey(key) ? o.getJSONArray(key).toJavaList(JSONObject.class) : List.of();
    }

    private Section readSection(Textbook t, JSONObject j, String pcode, int level) {
        Section s = new Section(); s.code = j.getString("code"); s.name = j.getString("name"); s.pcode = pcode; s.level = level; s.textbook = t;
        sections.put(s.code, s);
        for (JSONObject c : list(j, "children")) s.children.add(readSection(t, c, s.code, level + 1));
        if (s.children.isEmpty()) t.leaves.add(s);
        for (JSONObject qj : list(j, "questions")) {
            Question q = qj.toJavaObject(Question.class); q.section = s;
            if (q.type == null) q.type = "SINGLE_CHOICE";
            if (q.analysis == null) q.analysis = "";
            s.questions.add(q); questions.put(q.id, q);
        }
        return s;
    }

    private User newUser(String username, String password) {
        User u = new User(); u.id = nextId(); u.username = username; u.password = password; u.name = username;
        u.difficulty = levels.getJSONObject(0).getString("code");
        users.put(username, u);
        return u;
    }

    // ---------- helpers ----------

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static int offset(String cursor) { try { return Math.max(0, Integer.parseInt(cursor.trim())); } catch (Exception e) { return 0; } }
    /** One page of 20 from the offset the cursor holds, and the cursor of the next page. */
    private static <T> JSONObject page(List<T> all, String cursor, java.util.function.Function<T, Object> json) {
        int from = Math.min(offset(cursor), all.size()), to = Math.min(from + PAGE, all.size());
        JSONArray items = new JSONArray();
        for (T t : all.subList(from, to)) items.add(json.apply(t));
        return obj("items", items, "cursor", String.valueOf(to));
    }
    private static int pct(int part, int whole) { return whole == 0 ? 0 : Math.round(part * 100f / whole); }
    private long parseDay(String d) {
        if (empty(d)) return 0;
        try { return LocalDate.parse(d.trim()).atStartOfDay(zone).toInstant().toEpochMilli(); }
        catch (Exception e) { throw new Fail("日期格式应为 yyyy-MM-dd"); }
    }
    private boolean isToday(long ms) { return LocalDate.ofInstant(Instant.ofEpochMilli(ms), zone).equals(LocalDate.now(zone)); }
    private Question question(String id) {
        Question q = id == null ? null : questions.get(id.trim());
        if (q == null) throw new Fail("题目不存在：" + id);
        return q;
    }
    private Section section(String code) {
        Section s = code == null ? null : sections.get(code.trim());
        if (s == null) throw new Fail("章节不存在");
        return s;
    }
    private Textbook textbookOf(User u) {
        Textbook t = u.textbookCode == null ? null : textbooks.get(u.textbookCode);
        if (t == null) throw new Fail("请先选择教材");
        return t;
    }
    private Textbook textbook(User u, String code) {
        if (empty(code)) return textbookOf(u);
        Textbook t = textbooks.get(code.trim());
        if (t == null) throw new Fail("教材不存在");
        return t;
    }
    private static List<Question> subtree(Section s) {
        List<Question> l = new ArrayList<>(s.questions);
        for (Section c : s.children) l.addAll(subtree(c));
        return l;
    }
    private JSONObject level(String code) {
        for (int i = 0; i < levels.size(); i++) if (levels.getJSONObject(i).getString("code").equals(code)) return levels.getJSONObject(i);
        return null;
    }

    // ---------- JSON of the shared objects ----------

    JSONObject phaseJson(Phase p) { return obj("code", p.code, "name", p.name); }
    JSONObject textbookJson(Textbook t) {
        return obj("code", t.code, "name", t.name, "sequence", String.valueOf(t.sequence), "categorycode", t.category.code, "phasecode", t.category.phase.code);
    }
    JSONObject categoryJson(Category c) { return obj("code", c.code, "name", c.name, "sequence", c.sequence); }
    JSONArray booksJson(Category c) {
        JSONArray a = new JSONArray();
        for (Textbook t : c.textbooks) a.add(textbookJson(t));
        return a;
    }
    /** The textbook's phase, category, the category's books and the current code, as several replies carry them. */
    JSONObject bookInfo(Textbook t) {
        return obj("phase", phaseJson(t.category.phase), "textbookCategory", categoryJson(t.category), "textbooks", booksJson(t.category), "textbookCode", t.code);
    }
    JSONObject userJson(User u) {
        JSONObject info = obj("schoolStatus", u.schoolStatus, "studentNo", u.id);
        Textbook t = u.textbookCode == null ? null : textbooks.get(u.textbookCode);
        if (t != null) {
            info.put("phase", phaseJson(t.category.phase));
            info.put("textbook", textbookJson(t));
            info.put("textbookCategory", categoryJson(t.category));
        }
        Clazz c = u.clazzId == null ? null : classes.get(u.clazzId);
        if (c != null) info.put("clazz", obj("id", c.id, "code", c.code, "name", c.name, "gradeName", c.gradeName, "schoolName", c.schoolName));
        JSONObject o = obj("id", u.id, "name", u.name, "nickname", u.name, "sex", u.sex,
                "sexName", "MALE".equals(u.sex) ? "男" : "FEMALE".equals(u.sex) ? "女" : "",
                "birthday", u.birthday, "avatarUrl", u.avatarUrl, "minAvatarUrl", u.minAvatarUrl,
                "account", obj("id", u.id, "name", u.username), "info", info,
                "userState", obj("questionCollectCount", String.valueOf(u.collections.size())));
        if (c != null) o.put("school", obj("name", c.schoolName));
        return o;
    }
    /** {all, done, right, wrong} over the questions below s, from the user's latest answers. */
    private int[] stats(Section s, User u) {
        int[] n = new int[4];
        for (Question q : subtree(s)) {
            Answer a = u.answers.get(q.id);
            n[0]++;
            if (a != null) n["RIGHT".equals(a.result) ? 2 : 3]++;
        }
        n[1] = n[2] + n[3];
        return n;
    }
    /** Section with its subtree; fallibleCount = questions below whose latest answer is WRONG. */
    JSONObject sectionJson(Section s, User u, boolean withChildren) {
        JSONObject o = obj("code", s.code, "pcode", s.pcode, "name", s.name, "level", s.level, "fallibleCount", String.valueOf(stats(s, u)[3]));
        if (s.textbook.code.matches("\\d+")) o.put("textbookCode", Long.parseLong(s.textbook.code));
        JSONArray ch = new JSONArray();
        if (withChildren) for (Section c : s.children) ch.add(sectionJson(c, u, true));
        o.put("children", ch);
        return o;
    }
    /** Chapter-exercise node: complete = % of the questions below whose latest answer is RIGHT. */
    JSONObject exSectionJson(Section s, User u) {
        int[] n = stats(s, u);
        float complete = n[0] == 0 ? 0 : Math.round(n[2] * 1000f / n[0]) / 10f;
        JSONArray ch = new JSONArray();
        for (Section c : s.children) ch.add(exSectionJson(c, u));
        return obj("id", s.code, "section", sectionJson(s, u, false), "complete", complete, "completeTitle", Math.round(complete) + "%",
                "doCount", String.valueOf(n[1]), "wrongCount", String.valueOf(n[3]), "children", ch);
    }
    JSONObject questionJson(Question q, User u) {
        boolean col = u.collections.containsKey(q.id);
        JSONArray answers = new JSONArray();
        for (String r : q.right) answers.add(obj("content", r));
        return obj("id", q.id, "code", q.id, "type", q.type, "content", q.content, "choices", q.choices, "answers", answers,
                "allAnswers", q.right, "analysis", q.analysis, "difficulty", q.difficulty, "isCollect", col, "collect", col);
    }
    /** A question row; latestAnswer/latestResult/done from ctx (a practice's or paper's answers, or the user's latest). */
    JSONObject itemJson(Question q, User u, Map<String, Answer> ctx) {
        Answer g = u.answers.get(q.id), a = ctx.get(q.id);
        return obj("id", q.id, "questionId", q.id, "question", questionJson(q, u), "done", a != null,
                "latestAnswer", a == null ? List.of() : a.answer, "latestResult", a == null ? null : a.result,
                "exerciseNum", String.valueOf(g == null ? 0 : g.exerciseNum), "mistakeNum", String.valueOf(g == null ? 0 : g.mistakeNum),
                "updateAt", g == null ? 0 : g.updateAt);
    }
    JSONArray itemsJson(List<String> ids, User u, Map<String, Answer> ctx) {
        JSONArray a = new JSONArray();
        for (String id : ids) a.add(itemJson(question(id), u, ctx));
        return a;
    }

    // ---------- accounts and class ----------

    public synchronized User user(String username) { return users.get(username); }
    public synchronized User userByToken(String token) {
        String n = empty(token) ? null : sessions.get(token);
        return n == null ? null : users.get(n);
    }
    private JSONObject loginReply(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.username);
        return obj("token", token, "needSetTextbook", u.textbookCode == null, "user", userJson(u));
    }
    public synchronized JSONObject login(String username, String password) {
        if (empty(username) || empty(password)) throw new Fail("请输入用户名和密码");
        User u = users.get(username.trim());
        if (u == null || !u.password.equals(password)) throw new Fail("用户名或密码错误");
        return loginReply(u);
    }
    private static void checkPassword(String p) {
        if (p == null || p.length() < 6 || p.length() > 16) throw new Fail("密码长度应为6-16个字符");
    }
    public synchronized JSONObject register(String name, String password, String type) {
        if (type != null && !"STUDENT".equals(type)) throw new Fail("只能注册学生账号");
        if (name == null || !name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]+")) throw new Fail("用户名只能由字母、数字、下划线或汉字组成");
        int len = name.length() + name.replaceAll("[^\\u4e00-\\u9fa5]", "").length(); // a Chinese character counts 2
        if (len < 4 || len > 16) throw new Fail("用户名长度应为4-16个字符");
        checkPassword(password);
        if (users.containsKey(name)) throw new Fail("该用户名已被注册");
        return loginReply(newUser(name, password));
    }
    public synchronized void resetPassword(User u, String oldPwd, String pwd) {
        if (!u.password.equals(oldPwd)) throw new Fail("原密码错误");
        checkPassword(pwd);
        u.password = pwd;
    }
    /** Ends the session (if any) and unbinds the push token from its user. */
    public synchronized void logout(String sessionToken, String pushToken) {
        if (sessionToken != null) sessions.remove(sessionToken);
        Map<String, String> d = pushToken == null ? null : devices.get(pushToken);
        if (d != null) d.remove("user");
    }
    public synchronized void joinClass(User u, String code, String realname) {
        if (code == null || !code.trim().matches("\\d{6}")) throw new Fail("请输入6位数字的班级编号");
        Clazz c = null;
        for (Clazz x : classes.values()) if (x.code.equals(code.trim())) c = x;
        if (c == null) throw new Fail("班级不存在，请检查班级编号");
        if (realname == null || !realname.trim().matches("[\\p{L}·]{1,15}")) throw new Fail("请输入1-15个字的真实姓名");
        if (c.id.equals(u.clazzId)) throw new Fail("你已经在这个班级中了");
        if (u.clazzId != null) classes.get(u.clazzId).members.remove(u.username);
        c.members.add(u.username);
        u.clazzId = c.id;
        u.name = realname.trim();
    }

    // ---------- textbooks ----------

    public synchronized JSONArray listTextbook() {
        JSONArray a = new JSONArray();
        for (Phase p : phases) {
            JSONArray cats = new JSONArray();
            for (Category c : p.categories) cats.add(categoryJson(c).fluentPut("textbooks", booksJson(c)));
            a.add(obj("phase", phaseJson(p), "tbcates", cats));
        }
        return a;
    }
    public synchronized void chooseTextbook(User u, String code) { u.textbookCode = textbook(u, empty(code) ? "?" : code).code; }
    public synchronized JSONObject userInfo(User u) { return userJson(u); }

    // ---------- daily practice, level, progress ----------

    /** Index in t.leaves of the (first leaf of the) user's progress section; -1 when unset or not in t. */
    private int progressIndex(User u, Textbook t) {
        Section s = u.progressSection == null ? null : sections.get(u.progressSection);
        if (s == null || s.textbook != t) return -1;
        while (!s.children.isEmpty()) s = s.children.get(0);
        return t.leaves.indexOf(s);
    }
    /** The questions from the progress section on (from the start when unset) not yet answered right. */
    private List<Question> practicePool(User u, Textbook t) {
        List<Question> pool = new ArrayList<>();
        for (Section s : t.leaves.subList(Math.max(0, progressIndex(u, t)), t.leaves.size()))
            for (Question q : s.questions) if (u.answers.get(q.id) == null || !"RIGHT".equals(u.answers.get(q.id).result)) pool.add(q);
        return pool;
    }
    /** Up to n questions of pool nearest to the given difficulty (ties by rotation), in pool order. */
    private static List<String> pick(List<Question> pool, int difficulty, int n, int rotate) {
        int size = pool.size();
        List<Question> l = new ArrayList<>(pool);
        l.sort(Comparator.<Question>comparingInt(q -> Math.abs(q.difficulty - difficulty)).thenComparingInt(q -> (pool.indexOf(q) + size - rotate % size) % size));
        l = new ArrayList<>(l.subList(0, Math.min(n, size)));
        l.sort(Comparator.comparingInt(pool::indexOf));
        List<String> ids = new ArrayList<>();
        for (Question q : l) ids.add(q.id);
        return ids;
    }
    JSONObject practiceJson(Practice p) {
        return obj("id", p.id, "name", p.name, "nowDay", isToday(p.createAt), "createAt", p.createAt, "questionCount", p.questionIds.size(),
                "difficulty", p.difficulty, "difficultyStar", (int) Math.round(p.difficulty), "completeRate", p.completeRate,
                "completeRateTitle", p.completeRate + "%", "rightRate", p.rightRate, "rightRateTitle", p.rightRate + "%",
                "rightCount", p.rightCount, "wrongCount", p.wrongCount);
    }
    /** The practices of the current textbook, newest first; makeToday first makes today's practice when missing. */
    public synchronized JSONObject dailyPractices(User u, String cursor, boolean makeToday) {
        Textbook t = textbookOf(u);
        List<Question> pool = practicePool(u, t);
        List<Practice> all = new ArrayList<>();
        for (Practice p : u.practices) if (p.textbookCode.equals(t.code)) all.add(0, p);
        if (makeToday && !pool.isEmpty() && (all.isEmpty() || !isToday(all.get(0).createAt))) {
            Practice p = new Practice();
            p.id = nextId(); p.textbookCode = t.code; p.createAt = System.currentTimeMillis();
            p.name = LocalDate.now(zone).getMonthValue() + "月" + LocalDate.now(zone).getDayOfMonth() + "日练习";
            p.questionIds = pick(pool, level(u.difficulty).getIntValue("difficulty"), dailyQuestionCount, 0);
            p.difficulty = p.questionIds.stream().mapToInt(id -> questions.get(id).difficulty).average().orElse(0);
            u.practices.add(p);
            all.add(0, p);
        }
        int total = all.stream().mapToInt(p -> p.questionIds.size()).sum();
        return obj("practises", page(all, cursor, this::practiceJson), "finish", pool.isEmpty(), "needSetting", progressIndex(u, t) < 0,
                "totalQuestions", String.valueOf(total), "totalDays", String.valueOf(all.size()));
    }
    /** The practice (or paper) whose id (or value) is key, else the newest holding all ids, else Fail. */
    private static Practice find(List<Practice> list, String key, List<String> ids, String what) {
        for (Practice p : list) if (key != null && (key.equals(p.id) || key.equals(String.valueOf(p.value)))) return p;
        for (int i = list.size() - 1; ids != null && i >= 0; i--) if (list.get(i).questionIds.containsAll(ids)) return list.get(i);
        throw new Fail(what + "不存在");
    }
    public synchronized JSONArray practiceQuestions(User u, String id) {
        Practice p = find(u.practices, id, null, "练习");
        return itemsJson(p.questionIds, u, p.answers);
    }
    public synchronized void practiseAgain(User u, String id) {
        Practice p = find(u.practices, id, null, "练习");
        p.answers.clear();
        rates(p);
    }
    public synchronized JSONObject listSettings(User u) { return obj("code", u.difficulty, "list", levels); }
    public synchronized void setDifficulty(User u, String code) {
        if (level(code) == null) throw new Fail("难度不存在");
        u.difficulty = code;
    }
    public synchronized JSONObject sectionTree(User u) {
        Textbook t = textbookOf(u);
        return obj("dailyPracticeSectionCode", progressIndex(u, t) < 0 ? "" : u.progressSection, "sectionTree", List.of(sectionJson(t.root, u, true)));
    }
    public synchronized void setProgress(User u, String code) {
        Section s = section(code);
        if (s.textbook != textbookOf(u)) throw new Fail("该章节不属于当前教材");
        u.progressSection = s.code;
    }
    public synchronized JSONObject textbookList(User u) { return bookInfo(textbookOf(u)); }

    // ---------- chapter exercise, wrong-question book ----------

    public synchronized JSONObject exerciseSectionTree(User u, String textbookCode) {
        Textbook t = textbook(u, textbookCode);
        return bookInfo(t).fluentPut("exerciseSections", List.of(exSectionJson(t.root, u)));
    }
    public synchronized JSONObject exerciseQuestions(User u, String sectionCode) {
        JSONArray qs = new JSONArray(), items = new JSONArray();
        for (Question q : subtree(section(sectionCode))) { qs.add(questionJson(q, u)); items.add(itemJson(q, u, u.answers)); }
        return obj("questions", qs, "items", items, "total", String.valueOf(qs.size()));
    }
    public synchronized JSONObject fallibleIndex(User u) { return fallibleTree(u, null); }
    public synchronized JSONObject fallibleTree(User u, String textbookCode) {
        Textbook t = textbook(u, textbookCode);
        return bookInfo(t).fluentPut("sections", List.of(sectionJson(t.root, u, true)));
    }
    public synchronized JSONObject fallibleQuestions(User u, String sectionCode) {
        List<String> ids = new ArrayList<>(), wrong = u.wrongQuestionIds();
        for (Question q : subtree(section(sectionCode))) if (wrong.contains(q.id)) ids.add(q.id);
        return obj("items", itemsJson(ids, u, u.answers), "total", String.valueOf(ids.size()));
    }

    // ---------- smart papers ----------

    JSONObject paperJson(Practice p) {
        return obj("paperId", p.id == null ? "" : p.id, "title", p.name, "star", p.star, "rightRate", p.rightRate,
                "commitAt", p.commitAt, "value", p.value, "difficult", p.difficult);
    }
    private List<Practice> history(User u) {
        List<Practice> h = new ArrayList<>();
        for (Practice p : u.papers) if (p.committed) h.add(p);
        h.sort(Comparator.comparingLong((Practice p) -> p.commitAt).reversed());
        return h;
    }
    private static int avgRate(List<Practice> h) { return (int) Math.round(h.stream().mapToInt(p -> p.rightRate).average().orElse(0)); }
    /** The <= 3 new papers (a new set when fresh, or when none / another textbook's) and the history's count and rate. */
    public synchronized JSONObject paperList(User u, boolean fresh) {
        Textbook t = u.textbookCode == null ? null : textbooks.get(u.textbookCode);
        List<Question> pool = new ArrayList<>();
        if (t != null) for (Section s : t.leaves) pool.addAll(s.questions);
        boolean match = !pool.isEmpty();
        if (match && (fresh || u.paperOffer.isEmpty() || !u.paperOffer.get(0).textbookCode.equals(t.code))) {
            u.paperSet++;
            u.paperOffer = new ArrayList<>();
            for (int star = 1; star <= 3; star++) {
                Practice p = new Practice();
                p.value = ++seq; p.star = star; p.textbookCode = t.code; p.name = t.name + " 智能组卷 " + u.paperSet + "-" + star;
                p.difficult = star <= levels.size() ? levels.getJSONObject(star - 1).getString("name") : "";
                p.questionIds = pick(pool, star, paperQuestionCount, u.paperSet);
                u.paperOffer.add(p);
            }
        }
        JSONArray list = new JSONArray();
        if (match) for (Practice p : u.paperOffer) list.add(paperJson(p));
        List<Practice> h = history(u);
        return obj("match", match, "progress", match ? 100 : 0, "paperList", list, "count", h.size(), "avgRightRate", avgRate(h));
    }
    /** type 1: the new paper whose value is given (stored on first open); type 2: a stored paper by id. */
    public synchronized JSONObject paperQuestions(User u, String type, String value) {
        Practice p = null;
        if ("1".equals(type)) for (Practice x : u.paperOffer) if (String.valueOf(x.value).equals(value)) p = x;
        if (p != null && p.id == null) { p.id = nextId(); p.createAt = System.currentTimeMillis(); u.papers.add(p); }
        if (p == null) p = find(u.papers, value, null, "试卷");
        return obj("paperId", p.id, "paperQuestions", itemsJson(p.questionIds, u, p.answers), "done", p.committed);
    }
    public synchronized JSONObject historyPapers(User u, String cursor) {
        List<Practice> h = history(u);
        return obj("count", h.size(), "avgRightRate", avgRate(h), "paperList", page(h, cursor, this::paperJson));
    }
    public synchronized void rePractice(User u, String key) { find(u.papers, key, null, "试卷").answers.clear(); }

    // ---------- committing answers ----------

    /** Marks one answer, keeps it as the user's latest and, when ctx is given, in the practice / paper. */
    private String mark(User u, Question q, List<String> chosen, long now, Map<String, Answer> ctx) {
        String result = new TreeSet<>(chosen).equals(new TreeSet<>(q.right)) ? "RIGHT" : "WRONG";
        Answer a = u.answers.computeIfAbsent(q.id, k -> new Answer());
        a.answer = chosen; a.result = result; a.updateAt = now; a.exerciseNum++;
        if ("WRONG".equals(result)) a.mistakeNum++;
        if (ctx != null) { Answer c = new Answer(); c.answer = chosen; c.result = result; c.updateAt = now; c.exerciseNum = 1; ctx.put(q.id, c); }
        return result;
    }
    private static void rates(Practice p) {
        int done = p.answers.size(), right = (int) p.answers.values().stream().filter(a -> "RIGHT".equals(a.result)).count();
        p.completeRate = pct(done, p.questionIds.size()); p.rightRate = pct(right, p.questionIds.size());
        p.rightCount = right; p.wrongCount = done - right;
    }
    /** type 1 chapter, 2 daily practice, 3 smart paper; params qIds, answers, and optionally the practice / paper id. */
    public synchronized JSONObject commit(User u, int type, Map<String, String> params) {
        List<String> ids = new ArrayList<>(), given = new ArrayList<>();
        for (String s : params.getOrDefault("qIds", "").split(",", -1)) { ids.add(s.trim()); if (!s.isBlank()) given.add(question(s).id); }
        if (given.isEmpty()) throw new Fail("没有要提交的题目");
        Map<String, Object> chosen = new HashMap<>();
        try {
            if (!empty(params.get("answers"))) for (Object o : JSON.parseArray(params.get("answers"))) if (o instanceof JSONObject) chosen.putAll((JSONObject) o);
        } catch (RuntimeException e) { throw new Fail("答案格式错误"); }
        String key = null;
        for (String k : List.of("practiseId", "paperId", "sectionCode", "id")) if (key == null && !empty(params.get(k))) key = params.get(k).trim();
        Practice p = type == 2 ? find(u.practices, key, given, "练习") : type == 3 ? find(u.papers, key, given, "试卷") : null;
        long now = System.currentTimeMillis();
        JSONArray results = new JSONArray(), dones = new JSONArray();
        int right = 0;
        for (String id : ids) {
            TreeSet<String> labels = new TreeSet<>();
            if (!id.isEmpty() && chosen.get(id) instanceof List)
                for (Object o : (List<?>) chosen.get(id)) if (o != null && !o.toString().isBlank()) labels.add(o.toString().trim().toUpperCase());
            String r = labels.isEmpty() ? "WRONG" : mark(u, question(id), new ArrayList<>(labels), now, p == null ? null : p.answers);
            if ("RIGHT".equals(r)) right++;
            results.add(r); dones.add(!labels.isEmpty());
        }
        if (p != null) rates(p);
        if (type == 3) { p.commitAt = now; p.committed = true; }
        int rate = pct(right, ids.size());
        return obj("qIds", ids, "results", results, "dones", dones, "rightRate", String.valueOf(rate), "rightRateTitle", rate + "%", "type", String.valueOf(type));
    }

    // ---------- personal, avatar, collections ----------

    private static void editable(User u) {
        if ("APPLY".equals(u.schoolStatus) || "THROUGH".equals(u.schoolStatus)) throw new Fail("学籍信息已认证，不能修改");
    }
    public synchronized void updateName(User u, String name) {
        editable(u);
        if (empty(name) || name.trim().length() > 15) throw new Fail("请输入1-15个字的姓名");
        u.name = name.trim();
    }
    public synchronized void updateSex(User u, String sex) {
        editable(u);
        if (!"MALE".equals(sex) && !"FEMALE".equals(sex)) throw new Fail("性别应为 MALE 或 FEMALE");
        u.sex = sex;
    }
    public synchronized void updateBirthday(User u, String day) {
        editable(u);
        long ms = parseDay(day);
        if (ms == 0 || ms > System.currentTimeMillis()) throw new Fail("请选择今天以前的出生日期");
        u.birthday = ms;
    }
    public synchronized JSONObject uploadAvatar(User u, byte[] bytes) {
        if (bytes.length == 0) throw new Fail("图片为空");
        String id = nextId(), url = baseUrl + "/f/file/" + id;
        files.put(id, bytes);
        return obj("id", id, "url", url, "webThumbUrl", url);
    }
    public synchronized byte[] file(String id) { return files.get(id); }
    /** avatar = an upload's id (or an absolute URL). */
    public synchronized void updateAvatar(User u, String avatar) {
        String url = avatar == null ? null : files.containsKey(avatar.trim()) ? baseUrl + "/f/file/" + avatar.trim() : avatar.startsWith("http") ? avatar : null;
        if (url == null) throw new Fail("头像不存在，请重新上传");
        u.avatarUrl = url; u.minAvatarUrl = url;
    }
    public synchronized void collect(User u, String questionId) {
        Question q = question(questionId);
        if (u.collections.containsKey(q.id)) return;
        Collect c = new Collect(); c.id = nextId(); c.questionId = q.id; c.time = System.currentTimeMillis();
        u.collections.put(q.id, c);
    }
    public synchronized void cancelCollect(User u, String questionId) { u.collections.remove(question(questionId).id); }
    /** Newest first; the keyword matches the question text (tags left out). */
    public synchronized JSONObject collections(User u, String cursor, String keyword) {
        List<Collect> all = new ArrayList<>();
        for (Collect c : u.collections.values())
            if (empty(keyword) || questions.get(c.questionId).content.replaceAll("<[^>]*>", "").contains(keyword.trim())) all.add(0, c);
        all.sort(Comparator.comparingLong((Collect c) -> c.time).reversed()); // stable: later-added first on equal times
        return page(all, cursor, c -> obj("collectId", c.id, "collectTime", c.time, "vQuestion", questionJson(questions.get(c.questionId), u)));
    }

    // ---------- homework ----------

    /** A homework row (Todo when r is null and it is open, else Item); r = the student's {right, wrong} or null. */
    JSONObject homeworkRow(Homework h, int[] r, boolean todo) {
        int rate = r == null ? 0 : pct(r[0], r[0] + r[1]);
        JSONObject hw = obj("id", h.id, "name", h.name, "deadline", h.deadline, "createat", h.createAt,
                "questioncount", String.valueOf(h.questionCount), "sectionname", h.sectionName);
        return obj("id", todo ? h.id : Long.valueOf(h.id), "homeworkid", h.id, "homework", hw, "rightRate", rate,
                "rightratetitle", r == null ? "" : rate + "%", "rightcount", r == null ? 0 : r[0], "wrongcount", r == null ? 0 : r[1],
                "status", r == null ? "TODO" : "DONE", "statusname", r == null ? "未完成" : "已完成");
    }
    /** The class's past or done homework, latest deadline first. */
    private List<Homework> historyOf(User u) {
        List<Homework> l = new ArrayList<>();
        for (Homework h : homework)
            if (h.clazzId.equals(u.clazzId) && (h.deadline <= System.currentTimeMillis() || h.results.containsKey(u.username))) l.add(h);
        l.sort(Comparator.comparingLong((Homework h) -> h.deadline).reversed());
        return l;
    }
    public synchronized JSONObject homeworkIndex(User u) {
        JSONArray todo = new JSONArray();
        for (Homework h : homework)
            if (h.clazzId.equals(u.clazzId) && h.deadline > System.currentTimeMillis() && !h.results.containsKey(u.username)) todo.add(homeworkRow(h, null, true));
        List<Homework> hist = historyOf(u);
        return obj("clazzCount", u.clazzId == null ? "0" : "1", "todo", todo, "history", homeworkHistory(u, ""), "historyCount", String.valueOf(hist.size()));
    }
    public synchronized JSONObject homeworkHistory(User u, String cursor) {
        return page(historyOf(u), cursor, h -> homeworkRow(h, h.results.get(u.username), false));
    }

    // ---------- devices, version ----------

    public synchronized void registerDevice(User u, Map<String, String> params) {
        Map<String, String> d = new LinkedHashMap<>(params);
        if (u != null) d.put("user", u.username);
        devices.put(params.getOrDefault("token", ""), d);
    }
    public synchronized void unregisterDevice(String pushToken) { devices.remove(pushToken); }
    public synchronized JSONObject checkVersion(int clientVersion) {
        JSONObject v = obj("version", version.getString("version"), "size", version.getString("size"), "description", version.getJSONArray("description"),
                "type", version.getString("type"), "downloadUrl", baseUrl + "/f/apk/yoomath.apk");
        return obj("upgrade", clientVersion < version.getIntValue("code"), "version", v);
    }
    public synchronized int apkBytes() { return version.getIntValue("apkBytes"); }
}
