package com.sap.research.amc.utils.reader;

import com.sap.research.amc.model.ModelSource;

/**
 * An interface for mapping loader classes
 */
public interface MappingLoader {

    /*
     * Loads the mapping
     */
    ModelSource loadMapping(String uri);

}
