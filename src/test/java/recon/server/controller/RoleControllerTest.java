/*
 * Checks custom roles that map categories to permissions. An admin creates categories and a role,
 * reads the role back and assigns it to a new viewer. It then checks which categories that viewer
 * sees and may edit, both before and after the role is replaced. A second test checks that a role
 * naming an unknown category is not stored.
 */
package recon.server.controller;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import jakarta.persistence.EntityNotFoundException;

import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

import recon.server.ApiTest;

class RoleControllerTest extends ApiTest {

    /**
     * Fixed permission ids. The test below shows they are named READ, WRITE and NO-ACCES in that
     * order.
     */
    private static final String READ = "00000000-0000-0000-0000-000000000001";
    private static final String WRITE = "00000000-0000-0000-0000-000000000002";
    private static final String NO_ACCES = "00000000-0000-0000-0000-000000000003";

    /**
     * Arguments alternate category id and permission id. For example, role("r", a, WRITE) gives
     * one pair. An odd count throws on the missing permission at i + 1.
     */
    private String role(String name, String... categoryPermissionPairs) {
        StringBuilder pairs = new StringBuilder();
        for (int i = 0; i < categoryPermissionPairs.length; i += 2) {
            pairs.append(i > 0 ? "," : "").append("{\"categoryId\":\"").append(categoryPermissionPairs[i])
                    .append("\",\"permissionId\":\"").append(categoryPermissionPairs[i + 1]).append("\"}");
        }
        return "{\"name\":\"" + name + "\",\"categoryPermissions\":[" + pairs + "]}";
    }

    @Test
    void roleGrantsPerCategoryPermissionsToAUser() throws Exception {
        String admin = adminToken();
        // hasItems allows more permissions than these three.
        perform(admin, get("/api/v1/permission")).andExpect(jsonPath("$[*].name").value(Matchers.hasItems("READ", "WRITE", "NO-ACCES")));
        String a = UUID.randomUUID().toString();
        String b = UUID.randomUUID().toString();
        String c = UUID.randomUUID().toString();
        perform(admin, post("/api/v1/category"), "[{\"id\":\"" + a + "\",\"categoryBody\":\"A\"},{\"id\":\"" + b
                + "\",\"categoryBody\":\"B\"},{\"id\":\"" + c + "\",\"categoryBody\":\"C\"}]");
        String name = "role-" + UUID.randomUUID();
        // Category a gets WRITE, b gets READ and c gets NO-ACCES.
        perform(admin, post("/api/v1/role"), role(name, a, WRITE, b, READ, c, NO_ACCES)).andExpect(status().isOk());

        // Each filter picks one category's pair and checks the permission name resolved from the
        // posted id.
        String roleJson = perform(admin, get("/api/v1/role/" + name))
                .andExpect(jsonPath("$.categoryPermissions[?(@.categoryId == '" + a + "')].permission.name").value("WRITE"))
                .andExpect(jsonPath("$.categoryPermissions[?(@.categoryId == '" + b + "')].permission.name").value("READ"))
                .andExpect(jsonPath("$.categoryPermissions[?(@.categoryId == '" + c + "')].permission.name").value("NO-ACCES"))
                .andReturn().getResponse().getContentAsString();
        // An unknown role name answers 404, not an empty body.
        perform(admin, get("/api/v1/role/unknown-" + name)).andExpect(status().isNotFound());

        String email = UUID.randomUUID() + "@test.local";
        // The base role is VIEWER, and the custom role is linked by the id read from the stored
        // role.
        perform(admin, post("/api/v1/user"), "{\"email\":\"" + email + "\",\"password\":\"secret\",\"role\":\"VIEWER\","
                + "\"customRole\":{\"id\":\"" + JsonPath.read(roleJson, "$.id") + "\"}}").andExpect(status().isOk());
        String viewer = login(email, "secret");
        // The viewer sees exactly two categories. c with NO-ACCES and categories absent from the
        // role are not listed, a with WRITE is editable and b with READ is not.
        perform(viewer, get("/api/v1/category/v2")).andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[?(@.id == '" + a + "')].editable").value(true))
                .andExpect(jsonPath("$[?(@.id == '" + b + "')].editable").value(false));

        // The duplicate a pair is sent twice. The stored role then holds two pairs, so duplicates
        // collapse and the earlier set, including c, is replaced.
        perform(admin, put("/api/v1/role/" + name), role(name, a, WRITE, a, WRITE, b, WRITE)).andExpect(status().isOk());
        perform(admin, get("/api/v1/role/" + name)).andExpect(jsonPath("$.categoryPermissions.length()").value(2));
        // The viewer's existing token reflects the changed role at once, without a new login.
        perform(viewer, get("/api/v1/category/v2")).andExpect(jsonPath("$[?(@.id == '" + b + "')].editable").value(true));
    }

    @Test
    void unknownCategoryStoresNoRole() throws Exception {
        String admin = adminToken();
        String name = "broken-" + UUID.randomUUID();
        // The error escapes MockMvc as an exception rather than an HTTP status. Its root cause is
        // the missing category.
        assertThatThrownBy(() -> perform(admin, post("/api/v1/role"), role(name, UUID.randomUUID().toString(), WRITE)))
                .hasRootCauseInstanceOf(EntityNotFoundException.class);
        // A lookup afterwards finds no role, so nothing was saved before the failure.
        perform(admin, get("/api/v1/role/" + name)).andExpect(status().isNotFound());
    }
}
