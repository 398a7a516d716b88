/*
 * Manages categories and works out which ones a user may see and edit. Plain CRUD calls delegate
 * to the repository. The per-user listing loads the user, takes the category permissions of their
 * custom role from PermissionService, and turns them into DTOs with an editable flag. Each public
 * method runs in a transaction through the class annotation.
 */
package recon.server.service;

import jakarta.transaction.Transactional;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import recon.server.dto.CategoryDto;
import recon.server.model.Category;
import recon.server.model.CategoryPermission;
import recon.server.model.User;
import recon.server.repository.CategoryRepository;
import recon.server.repository.UserRepository;

@Service
@Transactional
public class CategoryService {

    private final CategoryRepository categoryRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private PermissionService permissionService;

    public CategoryService(CategoryRepository categoryRepository ) {
        this.categoryRepository = categoryRepository;
    }

    public void saveCategory(Category category) {
        categoryRepository.save(category);
    }

    /**
     * Only the category body is copied from the argument; if no stored category has that id,
     * nothing is written.
     */
    public void updateCategory(Category category) {
        Optional<Category> existingCategory = categoryRepository.findById(category.getId());
        if (existingCategory.isPresent()) {
            Category categoryToUpdate = existingCategory.get();

            // Update the fields you want to allow updating
            categoryToUpdate.setCategoryBody(category.getCategoryBody());

            // Save the updated entity
            categoryRepository.save(categoryToUpdate);
        }
    }
    public void deleteCategory(Category category) {
        categoryRepository.deleteById(category.getId());
    }
    public List<Category> getAllCategories() {
        return categoryRepository.findAll();
    }

    public Optional<Category> findById(UUID categoryId) {
        return categoryRepository.findById(categoryId);
    }
    /**
     * Finds the category by its exact body text and returns only its id.
     */
    public UUID findIdByCategoryBody(String categoryBody) {
        return categoryRepository.findByCategoryBody(categoryBody).getId();
    }

    //permissionservice nodig om te gebruiken
    public List<CategoryDto> getAllCategoriesForPermission(UUID userId) {
        // An unknown user id fails with IllegalArgumentException before any permissions are read.
        User user = userRepository.findById(userId)
                .orElseThrow(() -> new IllegalArgumentException("User not found"));

        // This is fetched before the role check, so admins load their permissions too, even though
        // the admin branch does not use them.
        List<CategoryPermission> userPermissions = permissionService.getCategoryPermissionsForUser(user);

        // If the role is ADMIN, all categories are accessible with WRITE permission
        if (user.getRole().equals("ADMIN")) {
            // Admins get every category marked editable, regardless of any permission rows.
            return categoryRepository.findAll().stream()
                    .map(category -> new CategoryDto(category.getId(), category.getCategoryBody(), true))
                    .collect(Collectors.toList());
        }

        // For other roles, filter based on permissions
        return userPermissions.stream()
                .filter(permission -> !permission.getPermission().getName().equals("NO-ACCES"))
                .map(permission -> mapToCategoryDto(permission.getCategory(), permission.getPermission().getName()))
                .collect(Collectors.toList());
    }

    /**
     * Editable only for the exact name WRITE; any other name that passed the NO-ACCES filter, for
     * example one named READ, gives a read-only entry.
     */
    private CategoryDto mapToCategoryDto(Category category, String permissionName) {
        boolean isEditable = permissionName.equals("WRITE");
        return new CategoryDto(category.getId(), category.getCategoryBody(), isEditable);
    }

}
