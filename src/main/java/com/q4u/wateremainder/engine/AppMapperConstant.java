package com.q4u.wateremainder.engine;

/**
 * Process-wide holder that the full-ads routing screen keeps while it routes.
 */
public class AppMapperConstant {
    private static final AppMapperConstant instance = new AppMapperConstant();

    public static AppMapperConstant getInstance() {
        return instance;
    }
}
