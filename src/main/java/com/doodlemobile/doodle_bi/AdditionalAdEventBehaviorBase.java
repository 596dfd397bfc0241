/*
 * Abstract subclass that adds nothing to AdditionalAdEventBehavior.
 */
package com.doodlemobile.doodle_bi;

public abstract class AdditionalAdEventBehaviorBase extends AdditionalAdEventBehavior {
}
