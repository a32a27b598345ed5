/*
 * Declares a single lookup that returns the list of License objects wrapped in a non-null
 * CustomResponse.
 */
package com.dratarel.mobile.hybrid.repository;

import com.dratarel.mobile.hybrid.model.common.CustomResponse;
import com.dratarel.mobile.hybrid.model.permissions.License;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PermissionRepository {
    @NotNull
    CustomResponse<List<License>> getLicenses();
}
