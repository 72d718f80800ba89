// Stand-in for com.microsoft.clarity:clarity (session-recording SDK, not rebuilt here): the
// project settings passed to Clarity.initialize.
package com.microsoft.clarity;

public class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
