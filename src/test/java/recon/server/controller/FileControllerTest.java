/*
 * Integration tests for file storage. An admin uploads a multipart file under a platform name and
 * finds it in the listing by that platform. The download must return the same bytes, with the
 * original filename in Content-Disposition. Deleting must remove both the listing entry and the
 * file on disk. A second test expects 400 when the multipart request has no part named file.
 */
package recon.server.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import recon.server.ApiTest;

class FileControllerTest extends ApiTest {

    @Test
    void uploadListDownloadAndDelete() throws Exception {
        String token = adminToken();
        String platform = "files-" + UUID.randomUUID();
        // Arbitrary bytes that the download must return unchanged.
        byte[] bytes = {1, 2, 3, 'r', 'e', 'p'};
        // The part must be named file. The platform name is random, so the listing filter below
        // matches only this upload.
        perform(token, multipart("/api/v1/files/" + platform).file(new MockMultipartFile("file", "report.pdf", "application/pdf", bytes)))
                .andExpect(status().isOk());

        List<String> ids = JsonPath.read(perform(token, get("/api/v1/files")).andReturn().getResponse().getContentAsString(),
                "$[?(@.platform == '" + platform + "')].id");
        // Exactly one entry for the new platform, so one upload makes one record.
        assertThat(ids).hasSize(1);
        String id = ids.get(0);
        perform(token, get("/api/v1/files/" + id)).andExpect(status().isOk()).andExpect(content().bytes(bytes))
                .andExpect(header().string("Content-Disposition", Matchers.containsString("filename=\"report.pdf\"")));

        perform(token, delete("/api/v1/files/delete/" + id)).andExpect(status().isOk());
        // Files are stored under uploaded-files, then the platform, then the id, relative to the
        // working directory. Deleting must remove the file from disk, not just its listing entry.
        assertThat(Files.exists(Paths.get("uploaded-files", platform, id))).isFalse();
        perform(token, get("/api/v1/files")).andExpect(jsonPath("$[?(@.id == '" + id + "')]").doesNotExist());
    }

    @Test
    void uploadWithoutFileIsRefused() throws Exception {
        // A multipart request with only a plain field and no file part must be refused with 400.
        perform(adminToken(), multipart("/api/v1/files/nofile").param("other", "x")).andExpect(status().isBadRequest());
    }
}
