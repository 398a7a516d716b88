/*
 * Persists a category permission by handing it straight to the repository, with no lookups, checks
 * or merging of existing rows.
 */
package recon.server.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import recon.server.model.CategoryPermission;
import recon.server.repository.CategoryPermissionRepository;

@Service
public class CategoryPermissionService {

    @Autowired
    private CategoryPermissionRepository categoryPermissionRepository;
    public void save(CategoryPermission cp){
        categoryPermissionRepository.save(cp);
    }

}
