/*
 * Reads and writes platform records through one repository, including ranked lists by risk score
 * and lookups by platform name. Both update methods act only when the record already exists and
 * set the edit date to today's date. Each public method runs in a transaction through the class
 * annotation.
 */
package recon.server.service;

import jakarta.transaction.Transactional;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.stereotype.Service;

import recon.server.model.Record;
import recon.server.repository.RecordRepository;

@Service
@Transactional
public class RecordService {
    private final RecordRepository repository;

    public RecordService(RecordRepository repository) {
        this.repository = repository;
    }


    public List<Record> getAllRecords() {
        return repository.findAll();
    }
    public Record[] findTop5ByOrderByRiskScoreDesc() {
        return repository.findTop5ByOrderByRiskScoreDesc();
    }
    public Record[] findTop5ByOrderByRiskScoreAsc() {
        return repository.findTop5ByOrderByRiskScoreAsc();
    }
    public List<Record> findTop10ByOrderByRiskScoreDesc() {return repository.findTop10ByOrderByRiskScoreDesc();}
    public void createRecord(Record record) {
        repository.save(record);
    }
    /**
     * Only platformName is copied from the argument, and the edit date becomes today; an unknown
     * id writes nothing.
     */
    public void updateRecord(Record record) {
        Optional<Record> existingRecord = repository.findById(record.getId());
        if (existingRecord.isPresent()) {
            Record recordToUpdate = existingRecord.get();

            // Update the fields you want to allow updating
            recordToUpdate.setPlatformName(record.getPlatformName());
            recordToUpdate.setDateEdited(Date.valueOf(LocalDate.now()));

            // Save the updated entity
            repository.save(recordToUpdate);
        }
    }

    /**
     * Changes only the edit date, setting it to today; an unknown id is ignored.
     */
    public void updateTimeRecord(UUID recordId) {
        Optional<Record> existingRecord = repository.findById(recordId);
        if (existingRecord.isPresent()) {
            Record recordToUpdate = existingRecord.get();

            // Update the fields you want to allow updating
            recordToUpdate.setDateEdited(Date.valueOf(LocalDate.now()));

            // Save the updated entity
            repository.save(recordToUpdate);
        }
    }
    /**
     * Delegates to the repository's getById rather than findById, so no Optional is returned.
     */
    public Record getRecordById(UUID id){
        return repository.getById(id);
    }
    /**
     * Looks the record up by its exact platform name and returns just its id.
     */
    public UUID getRecordIdByName(String name){
        Record record = repository.getRecordByPlatformName(name);
        return record.getId();
    }
    public Record getRecordByName(String name){
        return repository.getRecordByPlatformName(name);
    }

}
