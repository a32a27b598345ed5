package com.dratarel.mobile.hybrid;

import util.cn.b;
import util.cn.c;
import util.jq.a0;
import util.jq.b0;
import util.jq.c0;
import util.jq.d;
import util.jq.d0;
import util.jq.e;
import util.jq.e0;
import util.jq.f;
import util.jq.f0;
import util.jq.g;
import util.jq.g0;
import util.jq.h;
import util.jq.i;
import util.jq.j;
import util.jq.k;
import util.jq.l;
import util.jq.m;
import util.jq.n;
import util.jq.o;
import util.jq.p;
import util.jq.q;
import util.jq.r;
import util.jq.s;
import util.jq.t;
import util.jq.u;
import util.jq.v;
import util.jq.w;
import util.jq.x;
import util.jq.y;
import util.jq.z;
import util.vm.a;

/**
 * Aggregation record that lists every dependency module, component definition and root that goes
 * into this application's component tree. Adding or removing a module changes these lists.
 */
@a(
        aggregatedDeps = {util.jq.a.class, d.class, e.class, f.class, g.class, h.class, i.class, j.class, k.class, l.class, m.class, n.class, o.class, p.class, q.class, r.class, s.class, t.class, u.class, v.class, w.class, x.class, y.class, z.class, a0.class, b0.class, c0.class, d0.class, e0.class, f0.class, g0.class},
        defineComponentDeps = {util.cn.a.class, b.class, c.class, util.cn.d.class, util.cn.e.class, util.cn.f.class, util.cn.g.class, util.cn.h.class, util.cn.i.class, util.cn.j.class, util.cn.k.class, util.cn.l.class, util.cn.m.class, util.cn.n.class, util.cn.o.class},
        rootDeps = util.tm.a.class
)
public final class HalApplicationGIBARS22_ComponentTreeDeps {
}
