/*
 * Maps one row of the question table: the question text, a category name stored as plain text, a
 * visibility flag and two extra-info strings. Hibernate generates the UUID key on persist. The
 * JsonProperty names fix the JSON keys, so questionBody and extrainfoanswer are used in JSON even
 * though the columns are named in lower case. QuestionRepository filters questions on the category
 * text and the visibility flag.
 */
package recon.server.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "question")
public class Question {

    /**
     * QuestionRepository's category lookup returns only questions with this flag set to true.
     */
    @JsonProperty("visibility")
    @Column(name = "visibility")
    private boolean visibility;
    @Id
    @GeneratedValue(generator = "UUID")
    @GenericGenerator(name = "UUID", strategy = "org.hibernate.id.UUIDGenerator")
    @JsonProperty("id")
    @Column(name = "id")
    private UUID id;
    @JsonProperty("category")
    @Column(name = "category")
    private String category;
    @JsonProperty("questionBody")
    @Column(name = "questionbody")
    private String questionBody;
    /**
     * This field has no JsonProperty, but its public getter and setter still expose it to Jackson
     * under the default name extraInfo.
     */
    @Column(name = "extrainfo")
    private String extraInfo;
    @JsonProperty("extrainfoanswer")
    @Column(name = "extrainfoanswer")
    private String extrainfoanswer;

    /**
     * The arguments come in a different order from the six-argument constructor, and this
     * constructor leaves extraInfo null.
     */
    public Question(String questionBody, boolean visibility, String category, UUID id, String extrainfoanswer) {

        this.questionBody = questionBody;
        this.visibility = visibility;
        this.category = category;
        this.id = id;
        this.extrainfoanswer = extrainfoanswer;
    }


    @JsonProperty("visibility")
    public void setVisibility(final boolean visibility) {
        this.visibility = visibility;
    }

    @JsonProperty("id")
    public void setId(final UUID id) {
        this.id = id;
    }

    @JsonProperty("category")
    public void setCategory(final String category) {
        this.category = category;
    }

    @JsonProperty("questionBody")
    public void setQuestionBody(final String questionBody) {
        this.questionBody = questionBody;
    }

    public void setExtraInfo(final String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @JsonProperty("extrainfoanswer")
    public void setExtrainfoanswer(final String extrainfoanswer) {
        this.extrainfoanswer = extrainfoanswer;
    }

    public boolean isVisibility() {
        return this.visibility;
    }

    public UUID getId() {
        return this.id;
    }

    public String getCategory() {
        return this.category;
    }

    public String getQuestionBody() {
        return this.questionBody;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getExtrainfoanswer() {
        return this.extrainfoanswer;
    }

    /**
     * Sets every field, in the order the fields are declared.
     */
    public Question(final boolean visibility, final UUID id, final String category,
                    final String questionBody, final String extraInfo, final String extrainfoanswer) {
        this.visibility = visibility;
        this.id = id;
        this.category = category;
        this.questionBody = questionBody;
        this.extraInfo = extraInfo;
        this.extrainfoanswer = extrainfoanswer;
    }

    /**
     * JPA and Jackson need this constructor to build empty instances before filling them.
     */
    public Question() {
    }
}
