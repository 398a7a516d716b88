/*
 * Exercises the question endpoints over HTTP through MockMvc. An admin creates questions in bulk
 * and one at a time, lists them all, reads one category and updates a question. An editor is then
 * checked against every endpoint. Each run uses a fresh random category, so its assertions filter
 * out questions that other tests leave in the shared data.
 */
package recon.server.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

import recon.server.ApiTest;

class QuestionControllerTest extends ApiTest {

    /**
     * Builds the JSON by plain concatenation with no escaping, so body and category must not
     * contain quotes or backslashes.
     */
    private String question(String body, boolean visible, String category) {
        return "{\"questionBody\":\"" + body + "\",\"visibility\":" + visible + ",\"category\":\"" + category + "\"}";
    }

    @Test
    void adminCreatesUpdatesAndListsQuestions() throws Exception {
        String token = adminToken();
        // The random suffix makes the category unique, so filtering on it finds exactly this
        // test's three questions.
        String category = "questions-" + UUID.randomUUID();
        perform(token, post("/api/v1/question"), "[" + question("shown", true, category) + "," + question("hidden", false, category) + "]")
                .andExpect(status().isOk());
        perform(token, post("/api/v1/question/one"), question("single", true, category)).andExpect(status().isOk());
        // The full list includes hidden questions, so all three bodies are expected here. The
        // filter returns them in any order.
        perform(token, get("/api/v1/question"))
                .andExpect(jsonPath("$[?(@.category == '" + category + "')].questionBody")
                        .value(Matchers.containsInAnyOrder("shown", "hidden", "single")));

        // Reading by category returns only visible questions, so "hidden" is absent. The id filter
        // yields a list, hence get(0) to take the single match for "single".
        String id = JsonPath.<List<String>>read(perform(token, get("/api/v1/question/" + category))
                .andExpect(jsonPath("$[*].questionBody").value(Matchers.containsInAnyOrder("shown", "single")))
                .andReturn().getResponse().getContentAsString(), "$[?(@.questionBody == 'single')].id").get(0);
        // Setting visibility to false removes "single" from the category read. Afterwards the
        // exact, ordered match sees only "shown".
        perform(token, put("/api/v1/question"),
                "{\"id\":\"" + id + "\",\"questionBody\":\"changed\",\"visibility\":false,\"category\":\"" + category + "\"}")
                .andExpect(status().isOk());
        perform(token, get("/api/v1/question/" + category)).andExpect(jsonPath("$[*].questionBody").value(Matchers.contains("shown")));
    }

    @Test
    void editorMayOnlyReadACategory() throws Exception {
        // An editor is refused every write and the full list, but may read a single category.
        String token = tokenForRole("EDITOR");
        perform(token, post("/api/v1/question"), "[" + question("x", true, "x") + "]").andExpect(status().isForbidden());
        perform(token, post("/api/v1/question/one"), question("x", true, "x")).andExpect(status().isForbidden());
        perform(token, put("/api/v1/question"), question("x", true, "x")).andExpect(status().isForbidden());
        perform(token, get("/api/v1/question")).andExpect(status().isForbidden());
        perform(token, get("/api/v1/question/x")).andExpect(status().isOk());
    }
}
