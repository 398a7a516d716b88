/*
 * Maps one row of the platform table: a platform's unique name, an integer risk score and the date
 * it was last edited. The id has no generator, so it must be assigned before saving.
 * RecordRepository looks records up by name and ranks them by risk score.
 */
package recon.server.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Date;
import java.util.UUID;

@Entity
@Table(name = "platform")
public class Record {

    @Id
    @Column(name = "id")
    @JsonProperty
    private UUID id;

    /**
     * The column is unique and not null, so a lookup by name returns at most one record.
     */
    @Column(name = "platformname", nullable = false, unique = true)
    @JsonProperty
    private String platformName;

    @Column(name = "riskscore", nullable = false)
    @JsonProperty
    private int riskScore;

    /**
     * java.sql.Date keeps only the day, not the time.
     */
    @Column(name = "dateedited")
    @JsonProperty
    private Date dateEdited;


    @JsonProperty
    public void setId(final UUID id) {
        this.id = id;
    }

    @JsonProperty
    public void setPlatformName(final String platformName) {
        this.platformName = platformName;
    }
    /**
     * This annotation still applies to setRiskScore despite the blank line, because annotations
     * may be separated from the declaration they modify.
     */
    @JsonProperty

    public void setRiskScore(final int riskScore) {
        this.riskScore = riskScore;
    }

    @JsonProperty
    public void setDateEdited(final Date dateEdited) {
        this.dateEdited = dateEdited;
    }

    public UUID getId() {
        return this.id;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public int getRiskScore() {
        return this.riskScore;
    }

    public Date getDateEdited() {
        return this.dateEdited;
    }

    public Record(final UUID id, final String platformName, final int riskScore, final Date dateEdited) {
        this.id = id;
        this.platformName = platformName;
        this.riskScore = riskScore;
        this.dateEdited = dateEdited;
    }

    public Record() {
    }
}
