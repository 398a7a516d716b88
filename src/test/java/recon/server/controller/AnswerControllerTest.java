/*
 * Integration tests for the answer endpoints: single and bulk create, listing by platform and by
 * platform plus category, fetching by id, and updates that stamp the edit date and editing user.
 * JUnit builds a new instance for each test, so each test gets its own random platform id and its
 * listings see only its own answers. Answers are found by body text because the server assigns
 * their ids.
 */
package recon.server.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

import recon.server.ApiTest;
import recon.server.model.User;

class AnswerControllerTest extends ApiTest {

    private final UUID platform = UUID.randomUUID();

    /**
     * Builds answer JSON. A null id omits the id field so the server creates a new row. Every call
     * uses a fresh random question id.
     */
    private String answer(UUID id, UUID categoryId, String body) {
        return "{" + (id == null ? "" : "\"id\":\"" + id + "\",") + "\"questionid\":\"" + UUID.randomUUID()
                + "\",\"platformid\":\"" + platform + "\",\"categoryId\":\"" + categoryId + "\",\"body\":\"" + body + "\"}";
    }

    /**
     * Finds an answer's server-assigned id by filtering this platform's listing on its body. It
     * takes the first match, so bodies must be unique within a test.
     */
    private UUID idOf(String token, String body) throws Exception {
        List<String> ids = JsonPath.read(perform(token, get("/api/v1/answer/" + platform)).andReturn().getResponse()
                .getContentAsString(), "$[?(@.body == '" + body + "')].id");
        return UUID.fromString(ids.get(0));
    }

    @Test
    void createAndReadAnswers() throws Exception {
        String token = tokenForRole("EDITOR");
        UUID category = UUID.randomUUID();
        UUID other = UUID.randomUUID();
        perform(token, post("/api/v1/answer"), answer(null, category, "one")).andExpect(status().isOk());
        perform(token, post("/api/v1/answer/multiple"), "[" + answer(null, category, "two") + "," + answer(null, other, "three") + "]")
                .andExpect(status().isOk());

        // One single post and a two-answer bulk post must together give all three bodies, in any
        // order.
        perform(token, get("/api/v1/answer/" + platform)).andExpect(jsonPath("$[*].body").value(Matchers.containsInAnyOrder("one", "two", "three")));
        // Only "three" was posted under the other category, so this filter must exclude "one" and
        // "two".
        perform(token, get("/api/v1/answer/byCategory/" + platform + "/" + other)).andExpect(jsonPath("$[*].body").value(Matchers.contains("three")));
        perform(token, get("/api/v1/answer/id/" + idOf(token, "one"))).andExpect(jsonPath("$.body").value("one"));
        // A VIEWER token is authenticated but not allowed to create, so the answer is 403 rather
        // than 401.
        perform(tokenForRole("VIEWER"), post("/api/v1/answer"), answer(null, category, "refused")).andExpect(status().isForbidden());
    }

    @Test
    void updatesStampDateAndEditor() throws Exception {
        String admin = adminToken();
        UUID category = UUID.randomUUID();
        // Creates the platform record first so the update can stamp its edit date; the result of
        // this call is not checked.
        perform(admin, post("/api/v1/record"), "{\"id\":\"" + platform + "\",\"platformName\":\"answers-" + platform + "\"}");
        perform(admin, post("/api/v1/answer"), answer(null, category, "before"));
        UUID id = idOf(admin, "before");

        perform(admin, put("/api/v1/answer"), answer(id, category, "after")).andExpect(status().isOk());
        // The single update must replace the body and set dateedited to today's date.
        perform(admin, get("/api/v1/answer/id/" + id)).andExpect(jsonPath("$.body").value("after"))
                .andExpect(jsonPath("$.dateedited").value(LocalDate.now().toString()));
        // The same update also stamps dateEdited on the platform record, shown by reading the
        // record back.
        perform(admin, get("/api/v1/record/" + platform)).andExpect(jsonPath("$.dateEdited").value(LocalDate.now().toString()));

        User editor = saveUser("EDITOR");
        // A bulk update with one stored id and one unknown id, sent with a new EDITOR's token.
        // Both bodies are expected in the listing afterwards, so the unknown one is stored as
        // well.
        perform(login(editor.getEmail(), "secret"), put("/api/v1/answer/multiple"),
                "[" + answer(id, category, "again") + "," + answer(UUID.randomUUID(), category, "unstored") + "]")
                .andExpect(status().isOk());
        // The listing shows both bodies. useredited on "again" must equal the editor's id, which
        // the body never sent, so the server takes it from the token.
        perform(admin, get("/api/v1/answer/" + platform))
                .andExpect(jsonPath("$[*].body").value(Matchers.containsInAnyOrder("again", "unstored")))
                .andExpect(jsonPath("$[?(@.body == 'again')].useredited").value(editor.getId().toString()));
    }
}
