/*
 * Plain holder read by MSRuleProcessor.attributesHold, which looks up the filter value called name
 * and compares it with value under operator.
 */
package com.zensadex.beaconstac.models;

/**
 * A rule condition on a value set with Beaconstac.setFilterValue(name, ...).
 */
public class MSCustomAttribute {
    private String name;
    private int attributeType;
    private int operand;
    private int operator;
    private String value;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setAttributeType(int attributeType) { this.attributeType = attributeType; }

    public void setOperand(int operand) { this.operand = operand; }

    /**
     * Any value other than 2, 3 or 4 is tested as equality.
     */
    public int getOperator() { return operator; }

    public void setOperator(int operator) { this.operator = operator; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
