/*
 * Maps one row of the answer table: a text answer for a question on a platform within a category,
 * plus when and by whom it was last edited. Hibernate fills the UUID key on persist. Jackson reads
 * and writes the annotated fields under their field names, so the JSON keys are questionid,
 * platformid, categoryId and body.
 */
package recon.server.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Date;
import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;

@Table(name = "answer")
@Entity
public class Answer {
    /**
     * Hibernate's UUID generator assigns this when a new answer is persisted, so callers can leave
     * it null.
     */
    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    private UUID id;

    @Column(name = "question_id")
    @JsonProperty
    private UUID questionid;

    @Column(name = "platform_id")
    @JsonProperty
    private UUID platformid;

    @Column(name = "category_id")
    @JsonProperty
    private UUID categoryId;

    @Column(name = "body")
    @JsonProperty
    private String body;

    /**
     * java.sql.Date maps to an SQL DATE, so only the day of the edit is kept, not the time.
     */
    @Column(name = "date_edited")
    private Date dateedited;

    @Column(name = "user_edited")
    private UUID useredited;

    public void setId(final UUID id) {
        this.id = id;
    }

    @JsonProperty
    public void setQuestionid(final UUID questionid) {
        this.questionid = questionid;
    }

    @JsonProperty
    public void setPlatformid(final UUID platformid) {
        this.platformid = platformid;
    }

    @JsonProperty
    public void setCategoryId(final UUID categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty
    public void setBody(final String body) {
        this.body = body;
    }

    public void setDateedited(final Date dateedited) {
        this.dateedited = dateedited;
    }

    public void setUseredited(final UUID useredited) {
        this.useredited = useredited;
    }



    public UUID getId() {
        return this.id;
    }

    public UUID getQuestionid() {
        return this.questionid;
    }

    public UUID getPlatformid() {
        return this.platformid;
    }

    public UUID getCategoryId() {
        return this.categoryId;
    }

    public String getBody() {
        return this.body;
    }

    public Date getDateedited() {
        return this.dateedited;
    }

    public UUID getUseredited() {
        return this.useredited;
    }

    /**
     * Takes every column in declaration order. A null id here still lets the generator assign one
     * when the answer is persisted.
     */
    public Answer(final UUID id, final UUID questionid, final UUID platformid, final UUID categoryId, final String body, final Date dateedited, final UUID useredited) {
        this.id = id;
        this.questionid = questionid;
        this.platformid = platformid;
        this.categoryId = categoryId;
        this.body = body;
        this.dateedited = dateedited;
        this.useredited = useredited;
    }

    /**
     * JPA and Jackson need this no-arg constructor to create instances before filling in their
     * fields.
     */
    public Answer() {
    }
}
