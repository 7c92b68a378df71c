/*
 * Maps the three selection directions to SelectionDirection2 constants and back. The accessors are
 * package-private, so only classes in this package, such as MatchingConfiguration, convert them.
 */
package com.sap.research.amc.utils.cli.config;

import com.sap.research.amc.config.SelectionDirection2;

public enum SelectionDirection {
    BOTH(SelectionDirection2.COM_DIR_BOTH), FORWARD(SelectionDirection2.COM_DIR_FORWARD), BACKWARD(SelectionDirection2.COM_DIR_BACKWARD);

    private final SelectionDirection2 amcDirection;

    private SelectionDirection(SelectionDirection2 amcDirection) {
        this.amcDirection = amcDirection;
    }

    SelectionDirection2 getAMCDirection() {
        return amcDirection;
    }

    static SelectionDirection fromAMCDirection(SelectionDirection2 amcDirection) {
        // Returns the first constant whose stored value equals the argument, or null when none
        // does.
        for (SelectionDirection direction : values()) {
            if (direction.getAMCDirection().equals(amcDirection)) {
                return direction;
            }
        }
        return null;
    }
}
