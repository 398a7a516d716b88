/*
 * Checks the record endpoints. It covers creating with a client-chosen id, updating by id, lookup
 * by id and by name, the role needed to create, and the order and length of the risk-score lists.
 * Expected values come from the live full list, not fixed numbers, because records from other
 * tests share the same database.
 */
package recon.server.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import recon.server.ApiTest;

class RecordControllerTest extends ApiTest {

    /**
     * The id is chosen by the caller, and riskScore is written as a bare JSON number.
     */
    private String record(UUID id, String name, int riskScore) {
        return "{\"id\":\"" + id + "\",\"platformName\":\"" + name + "\",\"riskScore\":" + riskScore + "}";
    }

    /**
     * Keeps the riskScore values in response order, so list comparisons also check the order the
     * server returns.
     */
    private List<Integer> scores(String token, String path) throws Exception {
        return JsonPath.read(perform(token, get(path)).andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString(), "$[*].riskScore");
    }

    @Test
    void createRenameAndFind() throws Exception {
        String token = tokenForRole("EDITOR");
        UUID id = UUID.randomUUID();
        // This id is never posted. It is used to update a record that does not exist.
        UUID unknown = UUID.randomUUID();
        String name = "record-" + id;
        perform(token, post("/api/v1/record"), record(id, name, 0)).andExpect(status().isOk());
        // A second record whose name starts like the first's. The by-name lookup below must still
        // return the renamed record's id.
        perform(token, post("/api/v1/record"), record(UUID.randomUUID(), name + "-twin", 0)).andExpect(status().isOk());
        perform(token, put("/api/v1/record"), record(id, name + "-renamed", 0)).andExpect(status().isOk());
        // An update for an unknown id still answers 200. The by-name lookup below returns an empty
        // body, so the update created no record.
        perform(token, put("/api/v1/record"), record(unknown, "ghost-" + unknown, 0)).andExpect(status().isOk());

        // The update stamps dateEdited with the server's current date, compared here as an ISO
        // string.
        perform(token, get("/api/v1/record/" + id))
                .andExpect(jsonPath("$.platformName").value(name + "-renamed"))
                .andExpect(jsonPath("$.dateEdited").value(LocalDate.now().toString()));
        perform(token, get("/api/v1/record/byName/" + name + "-renamed")).andExpect(jsonPath("$.id").value(id.toString()));
        perform(token, get("/api/v1/record/byName/ghost-" + unknown)).andExpect(content().string(""));
        perform(token, get("/api/v1/record")).andExpect(jsonPath("$[?(@.id == '" + id + "')]").exists());
    }

    @Test
    void onlyAdminOrEditorCreates() throws Exception {
        // A viewer is refused creation even with a valid body.
        perform(tokenForRole("VIEWER"), post("/api/v1/record"), record(UUID.randomUUID(), "viewer-" + UUID.randomUUID(), 1))
                .andExpect(status().isForbidden());
    }

    @Test
    void riskScoreListsAreOrderedAndCut() throws Exception {
        String token = adminToken();
        // Duplicates and extreme values test ties and ordering. The statuses of these posts are
        // not checked.
        for (int score : new int[] {7, 7, 900000, -900000, 3, 12}) {
            perform(token, post("/api/v1/record"), record(UUID.randomUUID(), "score-" + UUID.randomUUID(), score));
        }
        // The list includes records from every test. At least the six just posted are present,
        // which keeps subList(0, 5) in range.
        List<Integer> all = scores(token, "/api/v1/record");
        List<Integer> descending = all.stream().sorted(Comparator.reverseOrder()).toList();
        List<Integer> ascending = all.stream().sorted().toList();

        // If only these six existed, the descending list would be 900000, 12, 7, 7, 3 and the
        // ascending list -900000, 3, 7, 7, 12. Both endpoints return the first five.
        assertThat(scores(token, "/api/v1/record/byRiskScoreDesc")).isEqualTo(descending.subList(0, 5));
        assertThat(scores(token, "/api/v1/record/byRiskScoreAsc")).isEqualTo(ascending.subList(0, 5));
        // The chart returns the highest scores, at most ten. Math.min covers a database with fewer
        // than ten records.
        assertThat(scores(token, "/api/v1/record/chart")).isEqualTo(descending.subList(0, Math.min(10, all.size())));
    }
}
