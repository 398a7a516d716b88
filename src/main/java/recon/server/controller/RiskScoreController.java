/*
 * Exposes GET /api/v1/riskscore/{recordId}, which returns the integer risk score that
 * RiskScoreService computes for that id.
 */
package recon.server.controller;

import java.util.UUID;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import recon.server.service.RiskScoreService;

@RequestMapping("/api/v1/riskscore")
@RestController
public class RiskScoreController {

    private final RiskScoreService riskScoreService;

    public RiskScoreController(RiskScoreService riskScoreService){
        this.riskScoreService = riskScoreService;
    }

    @GetMapping("/{recordId}")
    public int getRiskScoreByPlatformId(@PathVariable UUID recordId) {
        // The recordId path value is passed unchanged to calculateRiskScoreByPlatformID; a
        // malformed UUID fails binding before this runs.
        return riskScoreService.calculateRiskScoreByPlatformID(recordId);
    }
}
