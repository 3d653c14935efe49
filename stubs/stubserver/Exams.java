package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import stubserver.Bank.Question;
import stubserver.StubServer.Fail;

import static stubserver.Store.row;

/**
 * Part of the stand-in for the app's backend (stubs/): papers built from the question
 * bank, saved and graded; the subject and chapter counters come from the handed-in papers.
 * Also serves the study-progress page and the paper page that the replies link to.
 */
class Exams {

    /** Questions per paper of each kind. */
    private static final int DAILY = 5, SMART = 10, CHAPTER = 10, MOCK = 20, CASE_DAILY = 1, CASE_SMART = 2;

    /** A paper of one user. */
    static class Exam {
        int sid;
        int userId;
        int menu;
        int kemu;
        /** 1 choice, 2 case. */
        int sttype;
        int isover;
        String title;
        String intime;
        String tjtime = "";
        final List<Integer> tids = new ArrayList<>();
        /** Choice papers: the answer slots of each question, in paper order. */
        final List<List<String>> slots = new ArrayList<>();
        /** Case papers: the answer to each question by tid. */
        final Map<Integer, String> answers = new HashMap<>();
    }

    /** One answered question of a handed-in paper and whether it was right (case answers never are). */
    static class Outcome {
        final Question q;
        final boolean right;

        Outcome(Question q, boolean right) {
            this.q = q;
            this.right = right;
        }
    }

    static Bank bank;
    static final List<Exam> exams = new ArrayList<>();

    static void register() {
        bank = new Bank(StubServer.store.seed);
        StubServer.route("/appcode/stats.ashx", req -> {
            int kemu = req.num("Type", -1);
            int answered = 0, right = 0;
            for (Outcome o : outcomes(req.user().id)) {
                if (o.q.kemu == kemu) {
                    answered++;
                    right += o.right ? 1 : 0;
                }
            }
            return row("dtcnt", answered, "hgl", percent(right, answered));
        });
        StubServer.route("/appcode/exam/Special.ashx", req -> chapterRows(req.user().id, req.num("kemu", -1)));
        StubServer.route("/appcode/exam/CreatExam.ashx", req -> String.valueOf(create(req.user(), req)));
        StubServer.route("/appcode/exam/ExamMAM.ashx", req -> {
            Exam e = own(req);
            if (e.sttype != 1) {
                throw new Fail("该试卷为案例分析试卷，请在案例分析中作答");
            }
            if (e.isover == 1) {
                throw new Fail(3, "试卷已交卷");
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.question(e.tids.get(i));
                list.add(row("tid", q.tid, "Tno", String.valueOf(i + 1), "tcontent", q.tcontent, "Ttype", q.Ttype,
                        "qno", q.qno, "xxcnt", q.xxcnt, "userckb", e.slots.get(i)));
            }
            return row("shareUrl", req.base() + "/page/paper?sid=" + e.sid, "DataList", list);
        });
        StubServer.route("/appcode/exam/ExamMAMNextGo_on.ashx", req -> {
            saveSlots(openChoice(req), req);
            return null;
        });
        StubServer.route("/appcode/exam/InsertExamMAM.ashx", req -> {
            Exam e = openChoice(req);
            saveSlots(e, req);
            e.isover = 1;
            e.tjtime = Store.now();
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.question(e.tids.get(i));
                if (!right(q, e.slots.get(i))) {
                    Records.addWrong(e.userId, q.tid, String.join("、", e.slots.get(i)));
                }
            }
            return null;
        });
        StubServer.route("/appcode/exam/ExamMAMResult.ashx", req -> {
            Exam e = handedIn(req);
            List<String> rightNos = new ArrayList<>(), wrongNos = new ArrayList<>();
            List<Question> wrong = new ArrayList<>();
            double points = 0;
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.question(e.tids.get(i));
                points += points(q, e.slots.get(i));
                if (right(q, e.slots.get(i))) {
                    rightNos.add(String.valueOf(i + 1));
                } else {
                    wrongNos.add(String.valueOf(i + 1));
                    wrong.add(q);
                }
            }
            int rate = percent(rightNos.size(), e.tids.size());
            return row("ExamTitle", e.title, "chengji", (int) points, "heglv", rate + "%", "tjtime", e.tjtime,
                    "TotalNumber", e.tids.size(), "RightNumber", rightNos.size(), "proposal", proposal(rate, wrong),
                    "StudySpeed_url", req.base() + "/page/progress?sid=" + e.sid,
                    "zqanswerlist", String.join(",", rightNos), "cwanswerlist", String.join(",", wrongNos));
        });
        StubServer.route("/appcode/exam/alljiexi.ashx", req -> {
            Exam e = handedIn(req);
            boolean wrongOnly = req.num("Type", 0) == 1;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.question(e.tids.get(i));
                List<String> slots = e.slots.get(i);
                if (wrongOnly && right(q, slots)) {
                    continue;
                }
                List<String> results = new ArrayList<>();
                for (int j = 0; j < q.qno; j++) {
                    results.add(String.valueOf(slotRight(q, j, slots.get(j))));
                }
                list.add(row("Tno", String.valueOf(i + 1), "tcontent", q.tcontent, "TrueAnswer", q.trueAnswer(),
                        "UserAnswer", String.join("、", slots), "Result", String.join("、", results), "tid", q.tid,
                        "random", q.random, "isCollection", Records.isCollection(e.userId, q.tid)));
            }
            return row("DataList", list);
        });
        StubServer.route("/appcode/exam/ExamMAL.ashx", req -> {
            Exam e = ownCase(req);
            if (e.isover == 1) {
                throw new Fail(5, "试卷已提交");
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < e.tids.size(); i++) {
                list.add(row("tid", e.tids.get(i), "Tno", String.valueOf(i + 1), "tcontent", bank.question(e.tids.get(i)).tcontent));
            }
            return row("ExamTitle", e.title, "shareUrl", req.base() + "/page/paper?sid=" + e.sid, "DataList", list);
        });
        StubServer.route("/appcode/exam/InsertExamMAL.ashx", req -> {
            Exam e = ownCase(req);
            if (e.isover == 1) {
                throw new Fail("试卷已提交");
            }
            int tid = req.num("tid", -1);
            if (!e.tids.contains(tid)) {
                throw new Fail("试题不在本试卷中");
            }
            e.answers.put(tid, Objects.toString(req.str("myanswer"), "").trim());
            if ("true".equals(req.str("ifend"))) {
                e.isover = 1;
                e.tjtime = Store.now();
            }
            return null;
        });
        StubServer.route("/appcode/exam/ExamMALResult.ashx", req -> {
            Exam e = ownCase(req);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.question(e.tids.get(i));
                list.add(row("Tno", String.valueOf(i + 1), "content", q.tcontent, "UserAnswer", e.answers.getOrDefault(q.tid, ""),
                        "tid", q.tid, "random", q.random, "isCollection", Records.isCollection(e.userId, q.tid)));
            }
            return row("DataList", list);
        });
        StubServer.route("/appcode/exam/RealExamList.ashx", req -> {
            req.user();
            int kemu = req.num("kemu", -1);
            List<Object> list = new ArrayList<>();
            for (Bank.Paper p : bank.papers) {
                if (p.kemu == kemu) {
                    list.add(row("sid", p.sid, "title", p.title, "count", p.tids.size(), "intime", p.intime));
                }
            }
            return list;
        });
        StubServer.route("/page/progress", req -> {
            Exam e = bySid(req);
            StringBuilder body = new StringBuilder("<p>" + Bank.subjectName(e.kemu) + "各章节答题情况</p><table border=\"1\">"
                    + "<tr><th>章节</th><th>答题</th><th>做对</th></tr>");
            for (Map<String, Object> c : chapterRows(e.userId, e.kemu)) {
                body.append("<tr><td>").append(c.get("dname")).append("</td><td>").append(c.get("total"))
                        .append("</td><td>").append(c.get("right")).append("</td></tr>");
            }
            return html("学习进度", body.append("</table>").toString());
        });
        StubServer.route("/page/paper", req -> {
            Exam e = bySid(req);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < e.tids.size(); i++) {
                body.append("<h4>第").append(i + 1).append("题</h4>").append(bank.question(e.tids.get(i)).tcontent);
            }
            return html(e.title, body.toString());
        });
    }

    /** CreatExam.ashx: builds the paper that {@code menu} asks for and returns its sid (or the unfinished one to continue). */
    private static int create(Store.User user, Req req) throws Fail {
        int menu = req.num("menu", -1);
        int kemu = menu == 31 || menu == 32 || menu == 33 || menu == 34 || menu == 35 || menu == 36 ? 116
                : menu == 6 || menu == 7 || menu == 8 || menu == 14 ? 117 : 115;
        String subject = Bank.subjectName(kemu);
        List<Question> qs;
        switch (menu) {
            case 5:
            case 36:
                for (int i = exams.size() - 1; i >= 0; i--) {
                    Exam e = exams.get(i);
                    if (e.userId == user.id && e.kemu == kemu && e.sttype == 1 && e.isover == 0) {
                        return e.sid;
                    }
                }
                throw new Fail("暂无未完成的试卷");
            case 7:
                // One daily case paper a day: asking again gives the same one (ExamMAL: state 5 once handed in).
                for (Exam e : exams) {
                    if (e.userId == user.id && e.menu == 7 && e.intime.startsWith(LocalDate.now().toString())) {
                        return e.sid;
                    }
                }
            case 1:
            case 31:
                qs = pick(bank.ofKemu(kemu), new Random(Objects.hash(user.id, kemu, LocalDate.now())), kemu == 117 ? CASE_DAILY : DAILY);
                return add(user, menu, kemu, subject + "每日一练（" + LocalDate.now() + "）", qs);
            case 2:
            case 32:
            case 8:
                Set<Integer> wrong = Records.wrongTids(user.id);
                Set<Integer> done = new HashSet<>();
                for (Outcome o : outcomes(user.id)) {
                    done.add(o.q.tid);
                }
                qs = pick(bank.ofKemu(kemu), new Random(), Integer.MAX_VALUE);
                qs.sort(Comparator.comparingInt(q -> wrong.contains(q.tid) ? 0 : done.contains(q.tid) ? 2 : 1));
                qs = qs.subList(0, Math.min(qs.size(), kemu == 117 ? CASE_SMART : SMART));
                return add(user, menu, kemu, subject + "智能练习", qs);
            case 3:
            case 33:
            case 14:
                int did = req.num("categoryId", -1), xid = req.num("XcategoryId", -1);
                Bank.Chapter chapter = bank.chapter(did);
                if (chapter == null || chapter.kemu != kemu) {
                    throw new Fail("章节不存在");
                }
                String title = "章节练习：" + chapter.dname;
                for (Bank.Sub sub : chapter.subclass == null ? new ArrayList<Bank.Sub>() : chapter.subclass) {
                    title += sub.xid == xid ? " - " + sub.xname : "";
                }
                qs = new ArrayList<>();
                for (Question q : bank.ofKemu(kemu)) {
                    if (q.did == did && (xid == -1 || q.xid == xid)) {
                        qs.add(q);
                    }
                }
                return add(user, menu, kemu, title, pick(qs, new Random(), CHAPTER));
            case 4:
            case 34:
            case 6:
                Bank.Paper paper = bank.paper(req.num("sid", -1));
                if (paper == null || paper.kemu != kemu) {
                    throw new Fail("试卷不存在");
                }
                qs = new ArrayList<>();
                for (int tid : paper.tids) {
                    qs.add(bank.question(tid));
                }
                return add(user, menu, kemu, paper.title, qs);
            case 11:
            case 35:
                LocalDate today = LocalDate.now();
                qs = pick(bank.ofKemu(kemu), new Random(Objects.hash(kemu, today.getYear(), today.getMonthValue())), MOCK);
                return add(user, menu, kemu, today.getMonthValue() + "月" + subject + "模考", qs);
            default:
                throw new Fail("不支持的练习类型");
        }
    }

    private static int add(Store.User user, int menu, int kemu, String title, List<Question> qs) throws Fail {
        if (qs.isEmpty()) {
            throw new Fail("暂无可练习的试题");
        }
        Exam e = new Exam();
        e.sid = StubServer.store.newId();
        e.userId = user.id;
        e.menu = menu;
        e.kemu = kemu;
        e.sttype = kemu == 117 ? 2 : 1;
        e.title = title;
        e.intime = Store.now();
        for (Question q : qs) {
            e.tids.add(q.tid);
            e.slots.add(new ArrayList<>(Collections.nCopies(Math.max(q.qno, 1), "")));
        }
        exams.add(e);
        return e.sid;
    }

    /** A random choice of at most n questions. */
    private static List<Question> pick(List<Question> pool, Random random, int n) {
        List<Question> list = new ArrayList<>(pool);
        Collections.shuffle(list, random);
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** ExamMAMNextGo_on.ashx, InsertExamMAM.ashx: splits the flat UserAnswer array into each question's qno slots, in paper order. */
    private static void saveSlots(Exam e, Req req) throws Fail {
        try {
            JsonArray all = JsonParser.parseString(req.str("UserAnswer")).getAsJsonArray();
            int k = 0;
            for (int i = 0; i < e.tids.size(); i++) {
                List<String> slots = e.slots.get(i);
                for (int j = 0; j < slots.size(); j++, k++) {
                    slots.set(j, k < all.size() && !all.get(k).isJsonNull() ? all.get(k).getAsString().trim() : "");
                }
            }
        } catch (RuntimeException ex) {
            throw new Fail("答案格式不正确");
        }
    }

    /** Whether slot j holds the key: one letter for single choice, the same set of letters for multiple choice. */
    static boolean slotRight(Question q, int j, String answer) {
        if (answer.isEmpty() || j >= q.key.size()) {
            return false;
        }
        return q.Ttype == 4 ? letters(answer).equals(letters(q.key.get(j))) : answer.equalsIgnoreCase(q.key.get(j));
    }

    /** A question is right when every slot is. */
    static boolean right(Question q, List<String> slots) {
        for (int j = 0; j < slots.size(); j++) {
            if (!slotRight(q, j, slots.get(j))) {
                return false;
            }
        }
        return true;
    }

    /** Score: 1 per right single-choice slot; 2 per right multiple choice, 0.5 a letter when only right letters were chosen. */
    private static double points(Question q, List<String> slots) {
        if (q.Ttype == 4) {
            Set<String> mine = letters(slots.get(0)), key = letters(q.key.get(0));
            return mine.equals(key) ? 2 : key.containsAll(mine) ? 0.5 * mine.size() : 0;
        }
        double points = 0;
        for (int j = 0; j < slots.size(); j++) {
            points += slotRight(q, j, slots.get(j)) ? 1 : 0;
        }
        return points;
    }

    private static Set<String> letters(String answer) {
        Set<String> set = new TreeSet<>();
        for (String letter : answer.split(",")) {
            if (!letter.trim().isEmpty()) {
                set.add(letter.trim().toUpperCase());
            }
        }
        return set;
    }

    /** The answered questions of the user's handed-in papers. */
    static List<Outcome> outcomes(int userId) {
        List<Outcome> list = new ArrayList<>();
        for (Exam e : exams) {
            if (e.userId != userId || e.isover != 1) {
                continue;
            }
            for (int i = 0; i < e.tids.size(); i++) {
                Question q = bank.questions.get(e.tids.get(i));
                if (q.isCase() ? !e.answers.getOrDefault(q.tid, "").isEmpty() : !String.join("", e.slots.get(i)).isEmpty()) {
                    list.add(new Outcome(q, !q.isCase() && right(q, e.slots.get(i))));
                }
            }
        }
        return list;
    }

    /** Special.ashx and the progress page: the chapters of a subject with this user's answered (total) and right counts. */
    private static List<Map<String, Object>> chapterRows(int userId, int kemu) {
        List<Outcome> outcomes = outcomes(userId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bank.Chapter c : bank.chapters) {
            if (c.kemu != kemu) {
                continue;
            }
            List<Object> subs = null;
            if (c.subclass != null) {
                subs = new ArrayList<>();
                for (Bank.Sub s : c.subclass) {
                    subs.add(counted(row("xid", s.xid, "xname", s.xname), outcomes, -1, s.xid));
                }
            }
            list.add(counted(row("did", c.did, "dname", c.dname), outcomes, c.did, -1));
            list.get(list.size() - 1).put("subclass", subs);
        }
        return list;
    }

    private static Map<String, Object> counted(Map<String, Object> row, List<Outcome> outcomes, int did, int xid) {
        int total = 0, right = 0;
        for (Outcome o : outcomes) {
            if (o.q.did == did || o.q.xid == xid) {
                total++;
                right += o.right ? 1 : 0;
            }
        }
        row.put("total", total);
        row.put("right", right);
        return row;
    }

    static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(100f * part / whole);
    }

    /** Advice from the accuracy and the chapter holding most of the wrong questions. */
    static String proposal(int rate, List<Question> wrong) {
        String advice = rate >= 80 ? "掌握良好，请保持练习节奏。" : rate >= 60 ? "已达合格线，建议巩固错题。" : "正确率偏低，建议先做章节练习夯实基础。";
        Map<Integer, Integer> byChapter = new HashMap<>();
        int weakest = 0;
        for (Question q : wrong) {
            byChapter.merge(q.did, 1, Integer::sum);
            weakest = byChapter.get(q.did) > byChapter.getOrDefault(weakest, 0) ? q.did : weakest;
        }
        Bank.Chapter c = bank.chapter(weakest);
        return c == null ? advice : advice + "建议重点复习「" + c.dname + "」。";
    }

    private static Exam own(Req req) throws Fail {
        Store.User user = req.user();
        Exam e = bySid(req);
        if (e.userId != user.id) {
            throw new Fail("试卷不存在");
        }
        return e;
    }

    private static Exam bySid(Req req) throws Fail {
        int sid = req.num("sid", -1);
        for (Exam e : exams) {
            if (e.sid == sid) {
                return e;
            }
        }
        throw new Fail("试卷不存在");
    }

    private static Exam openChoice(Req req) throws Fail {
        Exam e = own(req);
        if (e.sttype != 1) {
            throw new Fail("该试卷为案例分析试卷");
        }
        if (e.isover == 1) {
            throw new Fail("试卷已提交");
        }
        return e;
    }

    private static Exam handedIn(Req req) throws Fail {
        Exam e = own(req);
        if (e.sttype != 1) {
            throw new Fail("该试卷为案例分析试卷");
        }
        if (e.isover != 1) {
            throw new Fail("试卷尚未提交");
        }
        return e;
    }

    private static Exam ownCase(Req req) throws Fail {
        Exam e = own(req);
        if (e.sttype != 2) {
            throw new Fail("该试卷不是案例分析试卷");
        }
        return e;
    }

    private static StubServer.Raw html(String title, String body) {
        byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return exchange -> StubServer.send(exchange, 200, "text/html;charset=utf-8", page);
    }
}
