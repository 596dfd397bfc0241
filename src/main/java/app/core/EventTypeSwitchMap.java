/*
 * Maps RequestModes ordinals 2, 3, 4, 5 and 1 to case numbers 1 through 5 in that order; index 0
 * and any other slot keep 0.
 */
package app.core;

import enums.RequestModes;

public abstract class EventTypeSwitchMap {

   /**
    * The length must exceed 5, or a store below throws during class initialisation, since only
    * NoSuchFieldError is caught.
    */
   public static final int[] switchMap = new int[RequestModes.ordinals(6).length];


   static {
      try {
         switchMap[2] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[3] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[4] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[5] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         switchMap[1] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }
   }
}
