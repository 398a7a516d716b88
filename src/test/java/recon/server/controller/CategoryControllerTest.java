/*
 * Integration tests for the category endpoints: bulk create at /api/v1/category, single create at
 * /v2, listing, bulk delete by a list of categories, renaming through PUT, role checks, and the
 * /v2 listing with per-category editable flags. Categories carry random ids and bodies built from
 * them, so tests can find their own rows among data left by earlier runs. The rename test also
 * checks that a visible question filed under the old category text is listed under the new one.
 */
package recon.server.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

import recon.server.ApiTest;

class CategoryControllerTest extends ApiTest {

    /**
     * The test bodies append the id to a prefix, so each category text stays unique.
     */
    private String category(UUID id, String body) {
        return "{\"id\":\"" + id + "\",\"categoryBody\":\"" + body + "\"}";
    }

    @Test
    void createListAndDelete() throws Exception {
        String token = adminToken();
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        UUID third = UUID.randomUUID();
        // The plain path takes a JSON array, creating two categories in one call.
        perform(token, post("/api/v1/category"), "[" + category(first, "a-" + first) + "," + category(second, "b-" + second) + "]")
                .andExpect(status().isOk());
        // The /v2 path takes a single category object.
        perform(token, post("/api/v1/category/v2"), category(third, "c-" + third)).andExpect(status().isOk());
        perform(token, get("/api/v1/category"))
                .andExpect(jsonPath("$[?(@.id == '" + first + "')].categoryBody").value("a-" + first))
                .andExpect(jsonPath("$[?(@.id == '" + third + "')]").exists());

        // Delete takes a JSON list of categories, with empty bodies, so the server uses only the
        // ids. The following listing shows that second, which was not listed, remains.
        perform(token, delete("/api/v1/category"), "[" + category(first, "") + "," + category(third, "") + "]")
                .andExpect(status().isOk());
        perform(token, get("/api/v1/category"))
                .andExpect(jsonPath("$[?(@.id == '" + first + "')]").doesNotExist())
                .andExpect(jsonPath("$[?(@.id == '" + second + "')]").exists());
    }

    @Test
    void renameMovesVisibleQuestions() throws Exception {
        String token = adminToken();
        UUID id = UUID.randomUUID();
        perform(token, post("/api/v1/category/v2"), category(id, "old-" + id));
        // The question refers to its category by text, not by id, and is visible, so the
        // by-category listing can return it.
        perform(token, post("/api/v1/question/one"),
                "{\"questionBody\":\"moves\",\"visibility\":true,\"category\":\"old-" + id + "\"}");

        // After the rename, listing questions under the new text must return "moves", so renaming
        // carries questions over to the new text.
        perform(token, put("/api/v1/category"), category(id, "new-" + id)).andExpect(status().isOk());
        perform(token, get("/api/v1/question/new-" + id)).andExpect(jsonPath("$[*].questionBody").value(Matchers.contains("moves")));
        perform(token, get("/api/v1/category")).andExpect(jsonPath("$[?(@.id == '" + id + "')].categoryBody").value("new-" + id));
    }

    @Test
    void onlyAdminChangesCategories() throws Exception {
        String viewer = tokenForRole("VIEWER");
        UUID id = UUID.randomUUID();
        perform(adminToken(), post("/api/v1/category/v2"), category(id, "kept-" + id));
        // VIEWER gets 403 on create, rename and delete. The final read shows the category kept its
        // text.
        perform(viewer, post("/api/v1/category/v2"), category(UUID.randomUUID(), "viewer")).andExpect(status().isForbidden());
        perform(viewer, put("/api/v1/category"), category(id, "viewer-" + id)).andExpect(status().isForbidden());
        perform(viewer, delete("/api/v1/category"), "[" + category(id, "") + "]").andExpect(status().isForbidden());
        perform(viewer, get("/api/v1/category")).andExpect(jsonPath("$[?(@.id == '" + id + "')].categoryBody").value("kept-" + id));
    }

    @Test
    void adminGetsEveryCategoryEditable() throws Exception {
        String token = adminToken();
        UUID id = UUID.randomUUID();
        perform(token, post("/api/v1/category/v2"), category(id, "admin-" + id));
        // For the admin, the /v2 listing marks the new category editable and contains no entry
        // with editable false.
        perform(token, get("/api/v1/category/v2"))
                .andExpect(jsonPath("$[?(@.id == '" + id + "')].editable").value(true))
                .andExpect(jsonPath("$[?(@.editable == false)]").isEmpty());
    }
}
