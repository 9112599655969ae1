package com.zensadex.beaconstac.models;

/**
 * A read-only copy of an MSRule's id, name, dwell time and event. Changes made to the MSRule
 * afterwards do not reach this object.
 */
public class MRule {
  /**
   * id of rule.
   */
  private int id;

  /**
   * name of rule.
   */
  private String name;

  /**
   * dwell time of rule.
   */
  private int dwellTime;

  /**
   * event type.
   */
  private int event;

  /**
  * Create MRule object from MSRule object.
  *
  * @param msRule object to parse to mRule
  */
  public MRule(MSRule msRule) {
    this.id = msRule.getId();
    this.dwellTime = msRule.getDwellTime();
    // The raw event code is kept as given, and getEvent turns it into a label only when it is
    // read.
    this.event = msRule.getEvent();
    this.name = msRule.getName();
  }

  /**
   * Get the function to return id of rule.
   *
   * @return Rule id
   */
  public int getId() {
    return id;
  }

  /**
   * Get the function to return name of rule.
   *
   * @return Rule name
   */
  public String getName() {
    return name;
  }

  /**
   * Get the function to return dwell time of rule.
   *
   * @return Rule dwell time
   */
  public int getDwellTime() {
    return dwellTime;
  }

  /**
   * Get the function to return event of rule.
   *
   * @return Rule event
   */
  public String getEvent() {
    // event 1 is camp-on, anything else is treated as exit
    if (event == 1) {
      return "Campon";
    } else {
      return "Beacon Exit";
    }
  }
    
}
