/*
 * Serves category endpoints under /api/v1/category, and every write needs the ADMIN role. Reads
 * return every category, or through /v2 the categories as CategoryDto chosen for the user whose id
 * JWTService takes from the bearer token. Renaming a category also rewrites the category text on
 * each matching Question, since questions are looked up and tagged by the category's body text.
 */
package recon.server.controller;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import recon.server.dto.CategoryDto;
import recon.server.model.Category;
import recon.server.model.Question;
import recon.server.service.CategoryService;
import recon.server.service.JWTService;
import recon.server.service.QuestionService;

@RequestMapping("/api/v1/category")
@RestController
public class CategoryController {

    @Autowired
    private JWTService jwtService;

    private final CategoryService categoryService;

    private final QuestionService questionService;

    public CategoryController(CategoryService categoryService, QuestionService questionService){
        this.categoryService = categoryService;
        this.questionService = questionService;
    }

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void postCategories(@RequestBody List<Category> categories){
        for(Category category : categories){
            // Builds a fresh Category from only the body and id of each posted item, so any other
            // fields sent are not saved.
            Category saveCategorie = new Category();
            saveCategorie.setCategoryBody(category.getCategoryBody());
            saveCategorie.setId(category.getId());
            categoryService.saveCategory(saveCategorie);
        }

    }

    @PostMapping("/v2")
    @PreAuthorize("hasRole('ADMIN')")
    public void postCategory(@RequestBody Category category){
        categoryService.saveCategory(category);
    }

    @PutMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void putCategory(@RequestBody Category category){
        // A missing id and an unknown id both end in the 404 thrown below.
        Optional<Category> oldCategory = category.getId() == null ? Optional.empty() : categoryService.findById(category.getId());
        // Questions are found by the stored old body. For example, renaming "Network" to "Cloud"
        // moves every question tagged "Network" onto "Cloud".
        List<Question> questions = questionService.getByCategory(oldCategory
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND)).getCategoryBody());
        for (Question question : questions){
            question.setCategory(category.getCategoryBody());
            questionService.updateQuestion(question);
        }
        // The category itself is updated only after all its questions have been retagged.
        categoryService.updateCategory(category);
    }

    @GetMapping
    public List<Category> getCategoriesList(){
        return categoryService.getAllCategories();
    }

    @GetMapping("/v2")
    public List<CategoryDto> getCategoriesListForPermission(HttpServletRequest httpServletRequest){
        // Null when no bearer header is present; extractID then receives null.
        String jwtToken = extractJwtFromRequest(httpServletRequest);
        UUID userId = jwtService.extractID(jwtToken);

        return categoryService.getAllCategoriesForPermission(userId);
    }


    /**
     * Deletes each category from the request body one by one; an empty list does nothing.
     */
    @DeleteMapping
    @PreAuthorize("hasRole('ADMIN')")
    public void deleteCategories(@RequestBody List<Category> categories){
        for(Category category : categories){
            categoryService.deleteCategory(category);
        }
    }

    /**
     * Returns the text after the seven-character "Bearer " prefix, or null for a missing or
     * differently prefixed header.
     */
    private String extractJwtFromRequest(HttpServletRequest request){
        String bearerToken = request.getHeader("Authorization");
        if(bearerToken != null && bearerToken.startsWith("Bearer ")){
            return bearerToken.substring(7);
        }
        return null;
    }
}
