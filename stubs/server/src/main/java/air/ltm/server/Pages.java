// Stand-in for the app's own server (which can't be had): the small web pages its web views open.
package air.ltm.server;

import java.util.List;
import java.util.Map;

/**
 * /web/KIND/ID/... pages: each shows what it is about and offers the page's own actions, which
 * send the result to this server and then call the app's JavaScript bridge ("app" or "Android")
 * with the methods the app's bridges offer for that kind of page (those missing are skipped).
 */
final class Pages {
    private Pages() {
    }

    /** One button: its label, the endpoint it posts to (or ""), and the bridge methods it then calls. */
    private record Action(String label, String post, String... calls) {
    }

    static String render(List<String> seg, Map<String, String> q, String base, Store store) {
        String kind = seg.size() > 1 ? seg.get(1) : "";
        String id = seg.size() > 2 ? seg.get(2) : q.getOrDefault("id", "");
        String mode = seg.size() > 4 ? seg.get(4) : "read";
        String token = q.getOrDefault("token", "");
        String auth = token.isEmpty() ? "" : "&token=" + token;
        return switch (kind) {
            case "reader" -> page("Book " + id, reader(id, mode, auth),
                    new Action("Back", "", "backNativeHandler", "gotoBooks"));
            case "quiz" -> page("Quiz " + id, "<p>Quiz of book " + id + "</p>" + questions(store.find("quizzes", "book_id", id)),
                    new Action("Finish the quiz", "Quiz/saveQuizResult?book_id=" + id + auth + "&answers='+answers()+'",
                            "mautherQuiz", "finishBookTask:quiz", "bookCompleted", "complete"));
            case "draletro-quiz" -> page("Quiz", questions(store.find("quizzes", "draletro_category_id", id)),
                    new Action("Finish the quiz", "Quiz/saveQuizResult?draletro_category_id=" + id + auth + "&answers='+answers()+'", "complete"));
            case "worksheet" -> page("Worksheet " + id, "<p><a href='" + base + "files/sample.pdf'>Worksheet file</a></p>",
                    new Action("Done", "Assignment/checkIfContentAsStudentAssignment?task=worksheet&location=worksheet&content_id=" + id + auth,
                            "mautherWorksheet", "mautherResultSaved", "complete"));
            case "game" -> page("Game " + id, "<p>Game " + id + "</p>",
                    new Action("Back to games", "", "backToGames", "completeTrialGame"));
            case "level-exam" -> page("Level exam " + id, "<p>Level exam</p>",
                    new Action("Pass the exam", "LevelExam/saveLevelExamResult?passed=1" + auth, "mautherLevelexam", "complete"),
                    new Action("Fail the exam", "LevelExam/saveLevelExamResult?passed=0" + auth, "mautherLevelexam", "complete"));
            case "placement" -> page("Placement test", "<p>Placement test</p>",
                    new Action("Finish", "Student/savePlacementResult?skipped=0" + auth, "mautherPlacementTest", "complete"),
                    new Action("Skip", "Student/savePlacementResult?skipped=1" + auth, "complete"));
            case "survey" -> page("Survey", "<p>Survey</p>",
                    new Action("Submit", "Student/saveSurvey?skipped=0" + auth, "submitSurvey", "finishSurvey", "finishOnboarding", "complete"),
                    new Action("Skip", "Student/saveSurvey?skipped=1" + auth, "skipSurvey", "complete"));
            case "avatar" -> page("Avatar", "<p>Choose an avatar</p>",
                    new Action("Take avatar " + q.getOrDefault("avatar_id", "1"),
                            "Registration/updateAvatarStudent?avatar_id=" + q.getOrDefault("avatar_id", "1") + auth,
                            "avatarSaved", "saveAvatar", "onAvatarSaved", "complete", "close"));
            case "onboarding" -> page("Welcome", "<p>Welcome</p>", new Action("Start", "", "finishOnboarding", "complete"));
            case "experiment" -> page("Quiz", "<p>Reading quiz</p>" + questions(store.find("quizzes", "quiz_id", id)),
                    new Action("Finish", "Quiz/saveQuizResult?quiz_id=" + id + auth + "&answers='+answers()+'", "finishQuiz", "complete", "close"));
            case "Messages" -> page("Inbox", "<p>Inquiries and answers</p>", new Action("Close", "", "complete"));
            default -> page("Page", "<p>" + String.join("/", seg) + "</p>", new Action("Close", "", "complete", "close", "finish"));
        };
    }

    /** A quiz's questions, each with its choices as radio buttons; answers() gives the chosen ones, comma-separated. */
    private static String questions(com.google.gson.JsonObject quiz) {
        StringBuilder b = new StringBuilder();
        List<com.google.gson.JsonObject> qs = quiz == null ? List.of() : Json.objects(Json.arr(quiz, "questions"));
        for (int i = 0; i < qs.size(); i++) {
            b.append("<p>").append(escape(Json.str(qs.get(i), "question"))).append("</p>");
            com.google.gson.JsonArray choices = Json.arr(qs.get(i), "choices");
            for (int j = 0; j < choices.size(); j++) {
                b.append("<label><input type='radio' name='q").append(i).append("' value='").append(j).append("'>")
                        .append(escape(choices.get(j).getAsString())).append("</label> ");
            }
        }
        return b.append("<script>function answers(){var a=[];for(var i=0;i<").append(qs.size())
                .append(";i++){var c=document.querySelector('input[name=q'+i+']:checked');a.push(c?c.value:'');}return a.join(',');}</script>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;");
    }

    /** The reader: fetches the book, shows its pages, keeps the progress on each turn, finishes at the end. */
    private static String reader(String id, String mode, String auth) {
        return "<div id='page'>...</div><p id='count'></p><button onclick='turn(-1)'>&lt;</button> <button onclick='turn(1)'>&gt;</button>"
                + "<script>var pages=[''],at=0,started=Date.now();"
                + "fetch('/Book/detailsBook?book_id=" + id + auth + "').then(r=>r.json()).then(j=>{var b=(j.data||[])[0]||{};"
                + "document.title=b.book_title||document.title;pages=(b.text||'').split('\\n');show();});"
                + "function show(){document.getElementById('page').textContent=pages[at];"
                + "document.getElementById('count').textContent=(at+1)+' / '+pages.length;call(['contentProgressSlider'],[String(at+1),String(pages.length)]);}"
                + "function turn(d){at=Math.max(0,Math.min(pages.length-1,at+d));var done=at==pages.length-1?1:0;"
                + "var s=Math.round((Date.now()-started)/1000);started=Date.now();"
                + "fetch('/Book/saveBookProgress?book_id=" + id + "&task=" + mode + "&page='+(at+1)+'&seconds='+s+'&finished='+done+'" + auth + "',{method:'POST'});"
                + "show();if(done){call(['finishBookTask'],['" + mode + "']);call(['bookCompleted'],[]);}}</script>";
    }

    private static String page(String title, String body, Action... actions) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>").append(title).append("</title></head><body>")
                .append("<!-- Stand-in page of the app's server -->")
                .append("<h3>").append(title).append("</h3>").append(body).append("<p>");
        for (Action a : actions) {
            StringBuilder calls = new StringBuilder();
            for (String c : a.calls()) {
                String[] nameArg = c.split(":", 2);
                calls.append("call(['").append(nameArg[0]).append("'],[").append(nameArg.length > 1 ? "'" + nameArg[1] + "'" : "").append("]);");
            }
            String post = a.post().isEmpty() ? "Promise.resolve()" : "fetch('/" + a.post() + "',{method:'POST'})";
            b.append("<button onclick=\"").append(post).append(".then(function(){").append(calls).append("})\">")
                    .append(a.label()).append("</button> ");
        }
        return b.append("</p><script>function call(names,args){names.forEach(function(n){[window.app,window.Android].forEach(function(o){"
                + "if(o&&typeof o[n]==='function'){try{o[n].apply(o,args);}catch(e){}}});});}</script></body></html>").toString();
    }
}
