package util.matrix;

import org.ejml.data.Matrix;

import org.ejml.data.IGrowArray;
import androidx.annotation.Nullable;

/**
 * Fills matrices, keeping optional workspaces that can be reused across repeated {@link #fill} calls.
 *
 * @param <T> the matrix type to fill
 */
public abstract class MatrixFiller<T extends Matrix> {
  /**
   * optional workspace, created only when requested in the constructor
   */
  protected @Nullable IGrowArray primaryWorkspace;
  /**
   * optional workspace, created only when requested in the constructor
   */
  protected @Nullable IGrowArray secondaryWorkspace;

  /**
   * Each workspace is allocated here or never; nothing else in this class assigns them, so a false
   * flag leaves that getter returning null for the filler's lifetime.
   */
  protected MatrixFiller(boolean createPrimaryWorkspace, boolean createSecondaryWorkspace) {
    if (createPrimaryWorkspace)
      primaryWorkspace = new IGrowArray();
    if (createSecondaryWorkspace)
      secondaryWorkspace = new IGrowArray();
  }

  public @Nullable IGrowArray getSecondaryWorkspace() { return secondaryWorkspace; }

  public @Nullable IGrowArray getPrimaryWorkspace() { return primaryWorkspace; }

  /**
   * Check this before using the getter's result, since a workspace is null unless requested at
   * construction.
   */
  public boolean hasSecondaryWorkspace() { return secondaryWorkspace != null; }

  public boolean hasPrimaryWorkspace() { return primaryWorkspace != null; }

  /**
   * Subclasses may reuse the workspaces between calls, so the result of one fill should not depend
   * on leftover workspace contents.
   */
  public abstract void fill(T mat);
}
