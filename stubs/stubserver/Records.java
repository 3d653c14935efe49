package stubserver;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Bank.Question;
import stubserver.Exams.Exam;
import stubserver.StubServer.Fail;

import static stubserver.Store.row;

/**
 * Part of the stand-in for the app's backend (stubs/): what users keep on questions: explanations,
 * comments, notes, favourites, error reports, the wrong-answer book, the answer records and the
 * learning evaluation, all from what the app sent.
 */
class Records {

    /** One user's record on a question; text is the note, comment, report or wrong answer. */
    static class Mark {
        int id;
        int userId;
        int tid;
        String text;
        /** The author's name of a comment, the error types of a report. */
        String extra;
        String intime;
    }

    static final List<Mark> favourites = new ArrayList<>(), notes = new ArrayList<>(), wrongs = new ArrayList<>(),
            comments = new ArrayList<>(), reports = new ArrayList<>();

    static void register() {
        StubServer.route("/appcode/GetShitiExplain.ashx", req -> {
            Question q = Exams.bank.question(req.num("tid", -1));
            return q.isCase() ? q.explain : "<p>【答案】" + q.trueAnswer() + "</p>" + q.explain;
        });
        StubServer.route("/appcode/GetCommentList.ashx", req -> {
            List<Object> rows = new ArrayList<>();
            for (Mark m : newest(comments, -1)) {
                if (m.tid == req.num("ForumID", -1)) {
                    rows.add(row("username", m.extra, "bcontent", m.text, "intime", m.intime));
                }
            }
            return Store.page(rows, req);
        });
        StubServer.route("/appcode/AddComment.ashx", req -> {
            Store.User user = req.user();
            Question q = Exams.bank.question(req.num("forumid", -1));
            add(comments, user.id, q.tid, req.required("content", "评论内容不能为空"), user.username);
            return null;
        });
        StubServer.route("/appcode/AddNotes.ashx", req -> {
            Store.User user = req.user();
            Question q = Exams.bank.question(req.num("sid", -1));
            add(notes, user.id, q.tid, req.required("notes", "笔记内容不能为空"), null);
            return null;
        });
        StubServer.route("/appcode/AddShouCang.ashx", req -> {
            Store.User user = req.user();
            Question q = Exams.bank.question(req.num("tid", -1));
            if (isCollection(user.id, q.tid)) {
                return new StubServer.Ok("已收藏", null);
            }
            add(favourites, user.id, q.tid, null, null);
            return null;
        });
        StubServer.route("/appcode/DelExamErrors.ashx", req -> remove(wrongs, req));
        StubServer.route("/appcode/DelUserFavorite.ashx", req -> remove(favourites, req));
        StubServer.route("/appcode/DelUserNotes.ashx", req -> remove(notes, req));
        StubServer.route("/appcode/jiucuo.ashx", req -> {
            Store.User user = req.user();
            Question q = Exams.bank.question(req.num("tid", -1));
            String types = req.required("type", "请选择您的纠错类型");
            add(reports, user.id, q.tid, req.required("content", "请输入纠错内容"), types);
            return new StubServer.Ok("提交成功，感谢您的反馈", null);
        });
        StubServer.route("/appcode/user/errors.ashx", req -> {
            Store.User user = req.user();
            int did = req.num("Did", -1);
            List<Object> rows = new ArrayList<>();
            for (Mark m : newest(wrongs, user.id)) {
                Question q = Exams.bank.question(m.tid);
                if (did == -1 || q.did == did) {
                    rows.add(row("id", m.id, "tid", q.tid, "Tno", String.valueOf(rows.size() + 1), "content", q.tcontent,
                            "UserAnswer", m.text, "TrueAnswer", q.trueAnswer(), "random", q.random,
                            "isCollection", isCollection(user.id, q.tid)));
                }
            }
            return Store.page(rows, req);
        });
        StubServer.route("/appcode/user/ErrorChapters.ashx", req -> {
            Store.User user = req.user();
            List<Object> rows = new ArrayList<>();
            for (Bank.Chapter c : Exams.bank.chapters) {
                int count = 0;
                for (Mark m : newest(wrongs, user.id)) {
                    count += Exams.bank.question(m.tid).did == c.did ? 1 : 0;
                }
                if (count > 0) {
                    rows.add(row("Did", c.did, "dname", c.dname, "count", count));
                }
            }
            return rows;
        });
        StubServer.route("/appcode/user/MyExamFavorite.ashx", req -> {
            List<Object> rows = new ArrayList<>();
            for (Mark m : newest(favourites, req.user().id)) {
                Question q = Exams.bank.question(m.tid);
                rows.add(row("id", m.id, "tid", q.tid, "Tno", String.valueOf(rows.size() + 1), "tcontent", q.tcontent,
                        "answer", q.trueAnswer(), "random", q.random));
            }
            return Store.page(rows, req);
        });
        StubServer.route("/appcode/user/notes.ashx", req -> {
            List<Object> rows = new ArrayList<>();
            for (Mark m : newest(notes, req.user().id)) {
                Question q = Exams.bank.question(m.tid);
                rows.add(row("id", m.id, "tid", q.tid, "Tno", String.valueOf(rows.size() + 1), "tcontent", q.tcontent,
                        "TrueAnswer", q.trueAnswer(), "notes", m.text, "random", q.random));
            }
            return Store.page(rows, req);
        });
        StubServer.route("/appcode/user/MyAnswerRecord.ashx", req -> {
            Store.User user = req.user();
            List<Object> rows = new ArrayList<>();
            for (int i = Exams.exams.size() - 1; i >= 0; i--) {
                Exam e = Exams.exams.get(i);
                // An unfinished case paper is left out: the list reopens unfinished papers in the choice screen.
                if (e.userId != user.id || (e.sttype == 2 && e.isover == 0)) {
                    continue;
                }
                int score = 0;
                for (int j = 0; j < e.tids.size(); j++) {
                    score += e.sttype == 2 ? (e.answers.getOrDefault(e.tids.get(j), "").isEmpty() ? 0 : 1)
                            : e.isover == 1 && Exams.right(Exams.bank.question(e.tids.get(j)), e.slots.get(j)) ? 1 : 0;
                }
                rows.add(row("sid", e.sid, "title", e.title, "intime", e.intime, "isover", e.isover, "sttype", e.sttype,
                        "zscore", e.tids.size(), "uscore", score));
            }
            return Store.page(rows, req);
        });
        StubServer.route("/appcode/user/Report.ashx", req -> report(req.user()));
    }

    /** Report.ashx: the learning evaluation from the user's papers. */
    private static Map<String, Object> report(Store.User user) {
        List<Exams.Outcome> outcomes = Exams.outcomes(user.id);
        List<Question> wrong = new ArrayList<>();
        int choice = 0, right = 0, papers = 0;
        for (Exams.Outcome o : outcomes) {
            if (!o.q.isCase()) {
                choice++;
                right += o.right ? 1 : 0;
                if (!o.right) {
                    wrong.add(o.q);
                }
            }
        }
        long seconds = 0;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (Exam e : Exams.exams) {
            if (e.userId == user.id) {
                papers++;
                if (e.isover == 1) {
                    seconds += Duration.between(LocalDateTime.parse(e.intime, format), LocalDateTime.parse(e.tjtime, format)).getSeconds();
                }
            }
        }
        int rate = Exams.percent(right, choice);
        String time = seconds >= 3600 ? seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟"
                : seconds >= 60 ? seconds / 60 + "分钟" : seconds + "秒";
        return row("yuce", choice == 0 ? "暂无" : Math.round(rate * 1.2f) + "分", "lxcnt", papers,
                "dtcnt", outcomes.size(), "xxtime", time,
                "proposal", outcomes.isEmpty() ? "暂无答题记录，建议从每日一练开始。" : Exams.proposal(rate, wrong));
    }

    static boolean isCollection(int userId, int tid) {
        for (Mark m : favourites) {
            if (m.userId == userId && m.tid == tid) {
                return true;
            }
        }
        return false;
    }

    /** InsertExamMAM.ashx: puts a wrongly answered question in the wrong-answer book, replacing its older record. */
    static void addWrong(int userId, int tid, String answer) {
        wrongs.removeIf(m -> m.userId == userId && m.tid == tid);
        add(wrongs, userId, tid, answer, null);
    }

    /** The questions of the user's wrong-answer book, newest first. */
    static Set<Integer> wrongTids(int userId) {
        Set<Integer> tids = new LinkedHashSet<>();
        for (Mark m : newest(wrongs, userId)) {
            tids.add(m.tid);
        }
        return tids;
    }

    private static Mark add(List<Mark> list, int userId, int tid, String text, String extra) {
        Mark m = new Mark();
        m.id = StubServer.store.newId();
        m.userId = userId;
        m.tid = tid;
        m.text = text;
        m.extra = extra;
        m.intime = Store.now();
        list.add(m);
        return m;
    }

    /** The user's records (everyone's for -1), newest first. */
    private static List<Mark> newest(List<Mark> list, int userId) {
        List<Mark> mine = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (userId == -1 || list.get(i).userId == userId) {
                mine.add(list.get(i));
            }
        }
        return mine;
    }

    /** Deletes the user's record {@code Id}. */
    private static Object remove(List<Mark> list, Req req) throws Fail {
        int userId = req.user().id, id = req.num("Id", -1);
        if (!list.removeIf(m -> m.userId == userId && m.id == id)) {
            throw new Fail("记录不存在");
        }
        return null;
    }
}
