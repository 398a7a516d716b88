/*
 * Carries a category's id, its text and an editable flag as a plain value holder, with a getter
 * and setter for each of the three fields and no behaviour of its own.
 */
package recon.server.dto;

import java.util.UUID;

public class CategoryDto {

    private UUID id;

    private String categoryBody;

    private boolean editable;

    public UUID getId() {
        return id;
    }

    public String getCategoryBody() {
        return categoryBody;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setCategoryBody(String categoryBody) {
        this.categoryBody = categoryBody;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * This is the only constructor, so every instance starts with all three values set.
     */
    public CategoryDto(UUID id, String categoryBody, boolean editable) {
        this.id = id;
        this.categoryBody = categoryBody;
        this.editable = editable;
    }
}
