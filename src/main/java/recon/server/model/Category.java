/*
 * JPA entity for the category table: a caller-assigned UUID key and the category text in column
 * categorybody.
 */
package recon.server.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Table(name = "category")
public class Category {

    /**
     * No generator, so the id must be set before saving; the tests send it in the JSON.
     */
    @Id
    @Column(name = "id")
    private UUID id;

    @Column(name = "categorybody")
    private String categoryBody;

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setCategoryBody(final String categoryBody) {
        this.categoryBody = categoryBody;
    }

    public UUID getId() {
        return this.id;
    }

    public String getCategoryBody() {
        return this.categoryBody;
    }
}
