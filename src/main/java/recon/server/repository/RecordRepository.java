/*
 * Spring Data repository for platform records, offering a lookup by name and rankings by risk
 * score.
 */
package recon.server.repository;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import recon.server.model.Record;

@Repository
public interface RecordRepository extends JpaRepository<Record, UUID> {

    Record getRecordByPlatformName(String platformname);

    /**
     * Returns at most five records, highest risk first; the Asc variant returns the five lowest.
     */
    Record[] findTop5ByOrderByRiskScoreDesc();
    Record[] findTop5ByOrderByRiskScoreAsc();
    List<Record> findTop10ByOrderByRiskScoreDesc();


}
