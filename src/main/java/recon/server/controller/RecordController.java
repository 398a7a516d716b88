/*
 * Serves record endpoints under /api/v1/record that delegate to RecordService. Creating and
 * updating need the ADMIN or EDITOR role. The reads fetch one record by id or name, all records,
 * or ranked slices by risk score.
 */
package recon.server.controller;

import java.util.List;
import java.util.UUID;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.model.Record;
import recon.server.service.RecordService;

@RequestMapping("/api/v1/record")
@RestController
public class RecordController {


    private final RecordService recordService;

    public RecordController(RecordService service) {
        this.recordService = service;
    }


    @PostMapping
    @PreAuthorize("hasAnyRole('ADMIN', 'EDITOR')")
    public void postRecord(@RequestBody Record record) {
        recordService.createRecord(record);
    }

    @PutMapping
    @PreAuthorize("hasAnyRole('ADMIN', 'EDITOR')")
    public void putRecord(@RequestBody Record record) {
        recordService.updateRecord(record);
    }

    /**
     * The path variable is bound by the explicit name "id" to recordId.
     */
    @GetMapping("/{id}")
    public Record getRecordByID(@PathVariable("id") UUID recordId) {
        return recordService.getRecordById(recordId);
    }

    @GetMapping
    public List<Record> getAllRecords() {
        return recordService.getAllRecords();
    }

    /**
     * Returns the five records with the highest risk score, as an array.
     */
    @GetMapping("/byRiskScoreDesc")
    public Record[] findTop5ByOrderByRiskScoreDesc() {
        return recordService.findTop5ByOrderByRiskScoreDesc();
    }

    /**
     * Same ranking as byRiskScoreDesc, but ten records returned as a list for the chart path.
     */
    @GetMapping("/chart")
    public List<Record> findTop10ByOrderByRiskScoreDesc() {
        return recordService.findTop10ByOrderByRiskScoreDesc();
    }

    /**
     * Five records with the lowest risk score, also as an array.
     */
    @GetMapping("/byRiskScoreAsc")
    public Record[] findTop5ByOrderByRiskScoreAsc() {
        return recordService.findTop5ByOrderByRiskScoreAsc();
    }

    @GetMapping("/byName/{name}")
    public Record getRecordByName(@PathVariable String name) {
        return recordService.getRecordByName(name);
    }
}
