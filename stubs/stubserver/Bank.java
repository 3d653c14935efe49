package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend (stubs/): the question bank read from seed.json
 * ("chapters", "questions", "papers"): subjects 115/116 hold choice questions, 117 case questions.
 */
class Bank {

    /** A chapter of one subject and its sub-chapters. */
    static class Chapter {
        int did;
        int kemu;
        String dname;
        List<Sub> subclass;
    }

    static class Sub {
        int xid;
        String xname;
    }

    /** A question: choice (Ttype 1 single, 4 multiple; key = one answer per slot) or case (subject 117). */
    static class Question {
        int tid;
        int kemu;
        int did;
        int xid;
        int Ttype;
        int qno;
        int xxcnt;
        List<String> key;
        String tcontent;
        /** HTML explanation; for a case question it holds the reference answer. */
        String explain;
        /** The opaque value handed out with the question in lists. */
        transient String random;

        boolean isCase() {
            return kemu == 117;
        }

        /** The reference answer as the lists show it: slots joined by "、". */
        String trueAnswer() {
            return isCase() ? "见解析" : String.join("、", key);
        }
    }

    /** A template ("real") paper that new papers copy. */
    static class Paper {
        int sid;
        int kemu;
        String title;
        String intime;
        List<Integer> tids;
    }

    final List<Chapter> chapters;
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final List<Paper> papers;

    Bank(JsonObject seed) {
        chapters = Arrays.asList(StubServer.GSON.fromJson(seed.get("chapters"), Chapter[].class));
        papers = Arrays.asList(StubServer.GSON.fromJson(seed.get("papers"), Paper[].class));
        for (Question q : StubServer.GSON.fromJson(seed.get("questions"), Question[].class)) {
            q.random = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            questions.put(q.tid, q);
        }
    }

    /** The question, or a state-1 reply for an unknown tid. */
    Question question(int tid) throws StubServer.Fail {
        Question q = questions.get(tid);
        if (q == null) {
            throw new StubServer.Fail("试题不存在");
        }
        return q;
    }

    List<Question> ofKemu(int kemu) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions.values()) {
            if (q.kemu == kemu) {
                list.add(q);
            }
        }
        return list;
    }

    Chapter chapter(int did) {
        for (Chapter c : chapters) {
            if (c.did == did) {
                return c;
            }
        }
        return null;
    }

    Paper paper(int sid) {
        for (Paper p : papers) {
            if (p.sid == sid) {
                return p;
            }
        }
        return null;
    }

    static String subjectName(int kemu) {
        return kemu == 115 ? "技术实务" : kemu == 116 ? "综合能力" : kemu == 117 ? "案例分析" : "";
    }
}
