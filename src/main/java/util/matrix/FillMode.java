/*
 * Lists three fill modes; the constants carry no behaviour of their own.
 */
package util.matrix;

public enum FillMode {
  NONE, RANDOM, IDENTITY;
}
