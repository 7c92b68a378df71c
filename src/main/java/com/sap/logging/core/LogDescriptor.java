package com.sap.logging.core;

/**
 * LogDescriptor holds descriptive data: group, resource, component, formatter and description.
 */
public abstract class LogDescriptor {

    private String group;
    private String resource;
    private String component;
    private Formatter formatter;
    private String description;
    private boolean custom;

    /**
     * Returns the Component.
     * 
     * @return the component
     */
    public String getComponent() {
        // A null component falls back to DefaultComponent.get() on every call; nothing is stored.
        if (this.component != null) {
            return this.component;
        } else {
            return DefaultComponent.get();
        }
    }

    /**
     * Returns the Group.
     * 
     * @return the group.
     */
    public String getGroup() {
        return this.group;
    }

    /**
     * Returns the Resource.
     * 
     * @return the resource
     */
    public String getResource() {
        return this.resource;
    }

    /**
     * Returns the Formatter.
     * 
     * @return the formatter.
     */
    public Formatter getFormatter() {
        // The default formatter is stored on first use, so later changes to
        // LocationManager.defaultFormatter do not reach this descriptor. Storing it does not mark
        // the descriptor custom.
        if (this.formatter != null) {
            return this.formatter;
        } else {
            this.formatter = LocationManager.defaultFormatter;
            return this.formatter;
        }
    }

    /**
     * Check if descriptor is marked custom.
     * 
     * @return true if it is
     */
    public boolean isCustom() {
        return this.custom;
    }

    /**
     * Returns the Description.
     * 
     * @return the description
     */
    public String getDescription() {
        // Never returns null; an unset description reads as an empty string.
        if (this.description != null) {
            return this.description;
        } else {
            return "";
        }
    }

    /**
     * Set the component.
     * 
     * @param component the string value to set
     */
    protected void setComponent(String component) {
        // Every setter except setDescription marks the descriptor custom, even when the value set
        // is null.
        this.component = component;
        custom = true;
    }

    /**
     * Set the group.
     * 
     * @param group the string value to set
     */
    protected void setGroup(String group) {
        this.group = group;
        custom = true;
    }

    /**
     * Set the resource.
     * 
     * @param resource the string value to set
     */
    protected void setResource(String resource) {
        this.resource = resource;
        custom = true;
    }

    /**
     * Set the formatter.
     * 
     * @param formatter the formatter instance to use
     */
    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        custom = true;
    }

    /**
     * Mark this instance as custom.
     */
    protected void markCustom() {
        custom = true;
    }

    /**
     * Unmark this instance as custom.
     */
    protected void unmarkCustom() {
        custom = false;
    }

    /**
     * Set the location description.
     * 
     * @param description the string value to set
     */
    protected void setDescription(String description) {
        this.description = description;
    }
}
