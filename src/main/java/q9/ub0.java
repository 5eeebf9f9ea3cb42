/*
 * Builds a large graph of objects in one constructor, from a parent ac0 and eleven module
 * arguments, and then exposes four methods over that graph. Each field is assigned once in the
 * constructor, and earlier fields are passed into later constructors, so the order of assignments
 * follows the order of dependencies. Sets are assembled with gg2 builders and maps with bg2 or dg2
 * builders, keyed by enum constants or string names. These feed the signal chain (yc1, uj0), the
 * renderer chain (qp0, g61) and the listener chain (yl0). a() and b() call b() on the wrapped
 * fields k1 and S0, while c() and d() create fresh child objects tied to the parent and to this
 * component.
 */
package q9;

/** Component that wires the providers for signal collection and ad rendering. */
public final class ub0 extends vp0 {
    /**
     * Initialised before the constructor body runs. Its only use is in c() and d(), which hand it
     * to each new kc0 or wc0 alongside the parent b.
     */
    public final ub0 c = this;
    /**
     * Parent component, read throughout the constructor. The early steps use its fields directly,
     * and from the self wrapper onward mostly its static ac0 accessors. c() and d() also pass it
     * on.
     */
    public final ac0 b;
    /**
     * Stored renderer module. The constructor also wraps the same argument in up0 (field j0) and
     * tp0 (rendererSource).
     */
    public final rp0 a;
    /**
     * The non-final fields from d to M0 get their values only in the constructor shown here.
     * Reading any of them before its assignment yields null, so each must stay above every line
     * that reads it.
     */
    public dk0 d;
    public eg2 e;
    public eg2 f;
    public eg2 g;
    public zy0 h;
    public my0 i;
    public eg2 j;
    public eg2 k;
    public eg2 l;
    public eg2 m;
    public eg2 n;
    public eg2 o;
    public gg2 p;
    public eg2 q;
    public eg2 r;
    public eg2 s;
    public eg2 t;
    public qf0 u;
    public eg2 v;
    public u11 w;
    public eg2 x;
    public eg2 y;
    public je0 z;
    public ce0 A;
    public bg2 B;
    public eg2 C;
    public vd0 D;
    public he0 E;
    public eg2 F;
    public xd0 G;
    public fe0 H;
    public gd0 I;
    public xd0 J;
    public eg2 K;
    public j31 L;
    public hd0 M;
    public rd0 N;
    public c61 O;
    public eg2 P;
    public eg2 Q;
    public eg2 R;
    public sg0 S;
    public zf2 T;
    public eg2 U;
    public eg2 V;
    public eg2 W;
    public eg2 X;
    public eg2 Y;
    public zg0 Z;
    public db0 a0;
    public eg2 b0;
    public gb0 c0;
    public ly0 d0;
    public eg2 e0;
    public eg2 f0;
    public fb0 g0;
    public gq0 h0;
    public bg0 i0;
    public up0 j0;
    public xd0 k0;
    public bb1 l0;
    public eg2 m0;
    public eg2 n0;
    public bk0 o0;
    public x91 p0;
    public gq0 q0;
    public xi0 r0;
    public zg0 s0;
    public ot0 t0;
    public zi0 u0;
    public gd0 v0;
    public kl0 w0;
    public n40 x0;
    public ah0 y0;
    public hd0 z0;
    public hp0 A0;
    public gb0 B0;
    public eg2 C0;
    public zi0 D0;
    public ou0 E0;
    public zi0 F0;
    public kl0 G0;
    public a40 H0;
    public wq0 I0;
    public je0 J0;
    public xe0 K0;
    public eg2 L0;
    public gc1 M0;
    /**
     * The final fields from N0 to T1 are assigned after the signal set is built. The ones wrapped
     * with xf2.c are read through b() by a() (k1) and b() (S0).
     */
    public final eg2 N0;
    public final eg2 O0;
    public final eg2 P0;
    public final eg2 Q0;
    public final eg2 R0;
    public final eg2 S0;
    public final eg2 T0;
    public final eg2 U0;
    public final eg2 V0;
    public final eg2 W0;
    public final eg2 X0;
    public final eg2 Y0;
    public final eg2 Z0;
    public final eg2 a1;
    public final eg2 b1;
    public final eg2 c1;
    public final eg2 d1;
    public final eg2 e1;
    public final eg2 f1;
    public final eg2 g1;
    public final eg2 h1;
    public final eg2 i1;
    public final eg2 j1;
    public final eg2 k1;
    public final ah0 l1;
    public final dn0 m1;
    public final kg0 n1;
    public final vv0 o1;
    public final ad0 p1;
    public final ak0 q1;
    public final ui0 r1;
    public final eg2 s1;
    public final eo0 t1;
    public final za0 u1;
    public final vi0 v1;
    public final eg2 w1;
    public final pf0 x1;
    public final zc0 y1;
    public final je0 z1;
    public final en0 A1;
    public final gn0 B1;
    public final dn0 C1;
    public final eg2 D1;
    public final eg2 E1;
    public final eg2 F1;
    public final eg2 G1;
    public final iw0 H1;
    public final bd0 I1;
    public final en0 J1;
    public final eg2 K1;
    public final eg2 L1;
    public final fn0 M1;
    public final kn0 N1;
    public final yc0 O1;
    public final jn0 P1;
    public final jb0 Q1;
    public final hj0 R1;
    public final fn0 S1;
    public final eg2 T1;

    /**
     * The body runs in stages: shared basics (d, e, f, g), handler maps, the 39-entry signal set
     * and emitter, the renderer maps and g61, the network and listener tasks, then k1. It ends
     * with fields built only from the modules. Moving a stage above one it reads would pass null
     * fields along.
     */
    public ub0(ac0 parent, ag0 contextModule, rp0 rendererModule, j5.f_2 listenerModule, d2.d_2 signalModule,
            l4.b_2 loaderModule, eg.d0_2 eventModule, cn0 adModule, yj0 configModule, i5.b_2 sessionModule,
            qg1 optionsModule, xf1 extrasModule) {
        this.b = parent;
        this.a = rendererModule;
        // d wraps configModule and is one of the most widely passed values. f, g, h, b0, p0 and
        // many later constructors take it, so it is created first.
        this.d = new dk0(configModule);
        // Many fields hold the result of xf2.c(...) rather than the constructed object. The public
        // methods reach the objects through b() on such a field, as a() does with k1.
        this.e = xf2.c(new xd0(parent.A, 8));
        this.f = xf2.c(new ce0(this.d, 2));
        this.g = xf2.c(new lp0(parent.u, parent.c0, this.d, this.f, v5.a_2.W, 1));
        // One static value reused as an argument by dozens of constructors below, including a
        // large share of the signal set entries.
        id0 sharedDependency = z6.p_2.y;
        this.h = new zy0(parent.N, parent.g, parent.h, this.d, v5.a_2.W, this.e, this.g);
        this.i = new my0(parent.g);
        this.j = xf2.c(xb.b_2.E);
        this.k = xf2.c(new lv0(parent.g, this.i, parent.h, ln.u, this.j));
        this.l = xf2.c(z6.d0_2.y);
        this.m = xf2.c(xb.b_2.D);
        // The size given to bg2.a is kept equal to the number of entries put. Here 2 matches the
        // two vj1 keys; the later maps follow the same rule (2, 9, 1, 2, 1).
        ag2 rendererTypeMap = bg2.a(2);
        rendererTypeMap.Y(vj1.SIGNALS, this.l);
        rendererTypeMap.Y(vj1.RENDERER, this.m);
        this.n = xf2.c(new gj0(sharedDependency, new rv0(this.k, rendererTypeMap.s0()), 2));
        // For every gg2.a(x, y) builder in this constructor, x equals the number of b() calls and
        // y the number of a() calls. Here that is two b() calls and no a() call.
        j60 builderForO = gg2.a(2, 0);
        builderForO.b(w9.p4_2.v);
        builderForO.b(b6.d_2.C);
        gg2 setForO = builderForO.c();
        this.o = xf2.c(new qf0(this.g, setForO, parent.o, 4));
        j60 builderForP = gg2.a(1, 0);
        builderForP.b(d9.y_2.D);
        this.p = builderForP.c();
        this.q = xf2.c(new jk0(this.j, 2));
        this.r = xf2.c(new gj0(this.p, this.q, 3));
        this.s = xf2.c(new zg0(this.o, sharedDependency, this.r, 2));
        this.t = xf2.c(new sl0(parent.d0, parent.N, 4));
        this.u = new qf0(eventModule, this.t);
        this.v = xf2.c(ob0.u);
        this.w = new u11(new q11(parent.g), parent.n);
        this.x = xf2.c(new gb0(new g21(this.v, new a21(this.w, parent.e0)), sharedDependency, 5));
        // Mixes both kinds of entry: a() for n and u, b() for s and x, which is why the builder is
        // sized (2, 2). y then reaches e71, g61, uj0, f01, i01 and ti0 below.
        j60 builderForY = gg2.a(2, 2);
        builderForY.a(this.n);
        builderForY.b(this.s);
        builderForY.a(this.u);
        builderForY.b(this.x);
        this.y = xf2.c(new zg0(sharedDependency, parent.k, new zj1(builderForY.c()), 5));
        this.z = new je0(0, parent.l0);
        this.A = new ce0(parent.K, 0);
        // Two handlers keyed by method names. The map goes into rd0 together with the nine setting
        // handlers below.
        ag2 primaryHandlers = bg2.a(2);
        primaryHandlers.Y("setAppMeasurementNPA", this.z);
        primaryHandlers.Y("setInspectorServerData", this.A);
        this.B = primaryHandlers.s0();
        this.C = xf2.c(new wg0(configModule, parent.g, 1));
        this.D = new vd0(1, this.C);
        this.E = new he0(parent.k0, 0);
        this.F = xf2.c(new vd0(0, parent.e0));
        this.G = new xd0(parent.e0, 0);
        this.H = new fe0(parent.g, 0);
        this.I = new gd0(parent.K, 1);
        this.J = new xd0(parent.K, 1);
        this.K = hg2.a(z6.d0_2.w);
        this.L = new j31(parent.g);
        this.M = new hd0(this.L, 1);
        // Nine named setting handlers, matching bg2.a(9). D and M need C and L first, so those are
        // built just above.
        ag2 settingHandlers = bg2.a(9);
        settingHandlers.Y("setCookie", this.D);
        settingHandlers.Y("setRenderInBrowser", this.E);
        settingHandlers.Y("contentUrlOptedOutSetting", this.F);
        settingHandlers.Y("contentVerticalOptedOutSetting", this.G);
        settingHandlers.Y("setAppMeasurementConsentConfig", this.H);
        settingHandlers.Y("setInspectorGesture", this.I);
        settingHandlers.Y("setTestMode", this.J);
        settingHandlers.Y("setPrivacyPreservingApiConsent", this.K);
        settingHandlers.Y("invokeGetTopicsApiWithRecordObservation", this.M);
        bg2 settingHandlerMap = settingHandlers.s0();
        // N merges both handler maps and is passed on only once, into ti0 for k1.
        this.N = new rd0(this.B, settingHandlerMap);
        this.O = new c61(parent.m0, parent.p, parent.S, parent.l);
        this.P = xf2.c(new gj0(configModule, this.f));
        this.Q = xf2.c(new kf0(sessionModule, parent.o, this.O, this.P, parent.R));
        this.R = xf2.c(new ky0(parent.g, parent.c0, 2));
        this.S = new sg0(signalModule, this.R, 5);
        // optionsModule is wrapped by zf2.c so it can be passed where U and z0 take it.
        this.T = zf2.c(optionsModule);
        this.U = xf2.c(new n40(this.k, this.T, 5));
        this.V = xf2.c(new zi0(this.U, sharedDependency, 4));
        this.W = xf2.c(new mi0(this.g, parent.u, 1));
        this.X = xf2.c(new lt0(this.q, parent.l, parent.c0, 2));
        this.Y = xf2.c(new vg0(this.W, this.X));
        this.Z = new zg0(eventModule, this.t);
        this.a0 = new db0(1, adModule);
        this.b0 = xf2.c(new iw0(parent.K, this.d, this.f));
        this.c0 = new gb0(this.b0, sharedDependency, 4);
        this.d0 = new ly0(this.C);
        this.e0 = xf2.c(new fb0(this.C, this.d0, 5));
        this.f0 = xf2.c(new mi0(this.y, this.C, 3));
        this.g0 = new fb0(new wq0(sharedDependency, 4), parent.k, 7);
        this.h0 = new gq0(sharedDependency, this.d, this.e0, parent.e0, 2);
        this.i0 = new bg0(contextModule);
        this.j0 = new up0(rendererModule);
        this.k0 = new xd0(this.j0, 5);
        // One a() entry (k0, derived from the renderer module) and one b() entry. The resulting
        // sharedSet is reused by l0, s0 and v0.
        j60 sharedSetBuilder = gg2.a(1, 1);
        sharedSetBuilder.a(this.k0);
        sharedSetBuilder.b(v5.a_2.W);
        gg2 sharedSet = sharedSetBuilder.c();
        this.l0 = new bb1(this.i0, this.C, sharedSet);
        this.m0 = xf2.c(new v8.i_2(parent.o, parent.c0, this.d, 1));
        this.n0 = xf2.c(new fb0(parent.o, this.m0, 2));
        this.o0 = new bk0(this.n0);
        this.p0 = new x91(parent.g, this.o0, parent.t, this.n0, this.R, this.d, this.g, parent.g0);
        this.q0 = new gq0(parent.h0, this.d, parent.g, parent.b0_3, 1);
        this.r0 = new xi0(parent.o, this.d, 2);
        this.s0 = new zg0(sharedDependency, parent.g, sharedSet, 4);
        this.t0 = new ot0(sharedDependency, parent.q, parent.B, parent.i0, 2);
        this.u0 = new zi0(this.C, sharedDependency, 7);
        this.v0 = new gd0(sharedSet, 4);
        this.w0 = new kl0(new zj0(configModule), 4);
        this.x0 = new n40(parent.g, sharedDependency, 7);
        this.y0 = new ah0(this.d0, this.e0, parent.g, 1);
        this.z0 = new hd0(this.T, 4);
        this.A0 = new hp0(sharedDependency, this.d, parent.h, parent.c0, 1);
        this.B0 = new gb0(sharedDependency, parent.g, 6);
        this.C0 = xf2.c(new lt0(parent.O, parent.g, sharedDependency, 1));
        this.D0 = new zi0(this.C0, sharedDependency, 6);
        this.E0 = new ou0(sharedDependency, parent.g, parent.h, parent.J, 2);
        this.F0 = new zi0(sharedDependency, parent.g, 8);
        this.G0 = new kl0(sharedDependency, 3);
        this.H0 = new a40(parent.C, sharedDependency, parent.g, 4);
        this.I0 = new wq0(sharedDependency, 5);
        this.J0 = new je0(7, parent.k0);
        this.K0 = new xe0(sharedDependency, parent.b0_3, 2);
        this.L0 = xf2.c(new wq0(parent.q, 2));
        this.M0 = new gc1(parent.k, v5.a_2.W, parent.s, this.C, this.d, this.L0, parent.q, parent.y);
        // Sized (39, 1): g0 is the single a() entry, and the lines below make 39 b() calls. Those
        // calls cover 24 fields, parent.h0 and parent.j0, and 13 instances built inline. Adding or
        // removing a source should keep these counts in step with the builder size.
        j60 signalSourcesBuilder = gg2.a(39, 1);
        signalSourcesBuilder.a(this.g0);
        signalSourcesBuilder.b(this.h0);
        signalSourcesBuilder.b(this.l0);
        signalSourcesBuilder.b(this.p0);
        signalSourcesBuilder.b(this.q0);
        signalSourcesBuilder.b(this.r0);
        signalSourcesBuilder.b(this.s0);
        signalSourcesBuilder.b(this.t0);
        signalSourcesBuilder.b(this.u0);
        signalSourcesBuilder.b(this.v0);
        signalSourcesBuilder.b(this.w0);
        signalSourcesBuilder.b(this.x0);
        signalSourcesBuilder.b(this.y0);
        signalSourcesBuilder.b(this.z0);
        signalSourcesBuilder.b(this.A0);
        signalSourcesBuilder.b(this.B0);
        // C0 is not added itself; it reaches the set through D0, just as L0 reaches it through M0.
        signalSourcesBuilder.b(this.D0);
        signalSourcesBuilder.b(this.E0);
        signalSourcesBuilder.b(parent.h0);
        signalSourcesBuilder.b(this.F0);
        signalSourcesBuilder.b(parent.j0);
        signalSourcesBuilder.b(this.G0);
        signalSourcesBuilder.b(this.H0);
        signalSourcesBuilder.b(this.I0);
        signalSourcesBuilder.b(this.J0);
        signalSourcesBuilder.b(this.K0);
        signalSourcesBuilder.b(this.M0);
        signalSourcesBuilder.b(new fb0(sharedDependency, parent.g, 8));
        signalSourcesBuilder.b(new of0(1, zf2.c(extrasModule)));
        signalSourcesBuilder.b(new xq0(this.j, this.f, 3));
        signalSourcesBuilder.b(new ou0(sharedDependency, parent.D, this.d, v5.a_2.W, 1));
        signalSourcesBuilder.b(new xi0(sharedDependency, parent.K, 3));
        signalSourcesBuilder.b(new kc1(parent.k, v5.a_2.W, this.C, this.d, parent.N));
        signalSourcesBuilder.b(new mi0(sharedDependency, this.d, 5));
        signalSourcesBuilder.b(new fo(parent.g, parent.b0_3, parent.k, sharedDependency, 2));
        signalSourcesBuilder.b(new nf0(sharedDependency, this.d, parent.Z, 3));
        signalSourcesBuilder.b(new wq0(parent.g, 3));
        signalSourcesBuilder.b(new hh0(parent.g, sharedDependency, this.d, parent.h, 2));
        signalSourcesBuilder.b(new rh0(sharedDependency, 3));
        signalSourcesBuilder.b(new tv0(parent.e0, parent.g, sharedDependency, parent.k, this.L, this.d, 2));
        gg2 signalSourceSet = signalSourcesBuilder.c();
        // The emitter gets the whole signal set plus e, parent.g and parent.S. Its only consumer
        // is the uj0 factory below.
        yc1 signalEmitter = new yc1(parent.g, signalSourceSet, this.e, parent.S);
        // Chain N0 → O0 → one-entry set → P0. P0 then goes to uj0, and N0 is reused later by E1.
        this.N0 = xf2.c(new dj0(parent.o, parent.g0, this.d, this.f, 0));
        this.O0 = xf2.c(new ce0(this.N0, 1));
        j60 builderForP0 = gg2.a(0, 1);
        builderForP0.a(this.O0);
        this.P0 = xf2.c(new he0(builderForP0.c(), 1));
        // This factory is used twice: inside e21 for Q0 and directly as an argument of ti0 for k1.
        // Both paths share the same signal set.
        uj0 signalFactory = new uj0(this.y, parent.h, this.d0, this.i, this.e0, this.f0, parent.e0, this.j,
                signalEmitter, this.d, this.P0);
        // Q0 feeds R0, which becomes one entry of the S0 set; K1 also wraps Q0.
        this.Q0 = xf2.c(new yi0(new e21(parent.g, signalFactory, this.v, this.w, parent.e0), parent.e0, 2));
        this.R0 = xf2.c(new hj0(this.Q0, sharedDependency, 3));
        // Five b() entries (S, V, Y, c0, R0) and two a() entries (Z, a0). b() returns the object
        // obtained from the resulting S0.
        j60 builderForS0 = gg2.a(5, 2);
        builderForS0.b(this.S);
        builderForS0.b(this.V);
        builderForS0.b(this.Y);
        builderForS0.a(this.Z);
        builderForS0.a(this.a0);
        builderForS0.b(this.c0);
        builderForS0.b(this.R0);
        this.S0 = xf2.c(new vi0(adModule, builderForS0.c(), 1));
        ck0 configSignals = new ck0(configModule);
        this.T0 = xf2.c(zf1.w);
        this.U0 = xf2.c(new il1(this.Q, parent.h, this.o0, parent.t, this.C, configSignals, this.T0, parent.o,
                parent.O));
        tp0 rendererSource = new tp0(rendererModule);
        ek0 configSource = new ek0(configModule);
        in0 adSource = new in0(adModule);
        // Three string-keyed maps are built from here on: one RecursiveRendererNative entry, two
        // entries added with n0 rather than Y, and one FirstPartyRenderer entry. All three are
        // then passed together to qp0 for c1.
        ag2 recursiveRendererMap = bg2.a(1);
        recursiveRendererMap.Y("RecursiveRendererNative",
                new q51(parent.N, rendererSource, configSource, adSource, this.Q, this.P, 0));
        bg2 recursiveRenderers = recursiveRendererMap.s0();
        // Wraps this component for thirdPartyLoader, rtbAdapter and the pg0 first-party entry.
        // Fields below this line are still unassigned when it is created.
        zf2 self = zf2.a(this);
        lt0 thirdPartyLoader = new lt0(this.C, self, ac0.z(parent), 3);
        e71 thirdPartyRenderer = new e71(this.y, ac0.f0(parent), ac0.h0(parent), thirdPartyLoader);
        y61 rtbLoader = new y61(this.L0, ac0.E(parent));
        vv0 rtbAdapter = new vv0(this.C, self, ac0.K(parent), 1);
        // Shares y and ac0.f0(parent) with the third-party e71 above. Only its last two arguments
        // (rtbLoader, rtbAdapter) differ.
        e71 rtbRenderer = new e71(this.y, ac0.f0(parent), rtbLoader, rtbAdapter);
        ag2 thirdPartyRendererMap = bg2.a(2);
        thirdPartyRendererMap.n0("ThirdPartyRenderer", thirdPartyRenderer);
        thirdPartyRendererMap.n0("RtbRendererNative", rtbRenderer);
        bg2 thirdPartyRenderers = thirdPartyRendererMap.s0();
        // V0 and W0 are built through hg2.a rather than xf2.c. W0 is then read only by
        // firstPartyLoader.
        this.V0 = hg2.a(new gd0(ac0.Y(parent), 0));
        this.W0 = hg2.a(new v8.i_2(this.V0, ac0.X(parent), sharedDependency, 2));
        this.X0 = xf2.c(new fo(ac0.Y(parent), ac0.G(parent), ac0.a0(parent), this.e, 0));
        je0 firstPartyOptions = new je0(1, ac0.F(parent));
        this.Y0 = xf2.c(new yr0(eg.t_2.I, this.C, ac0.b0(parent), this.X0, ac0.K(parent), ac0.U(parent), this.k,
                firstPartyOptions, ac0.T(parent), ac0.s(parent), 1));
        this.Z0 = xf2.c(v5.a_2.X);
        this.a1 = xf2.c(new gt0(this.d, ac0.z(parent), this.Y0, this.C, ac0.C(parent), ac0.g0(parent),
                ac0.O(parent), ac0.S(parent), this.Z0));
        us0 firstPartyLoader = new us0(this.C, this.W0, ac0.b0(parent), ac0.K(parent), ac0.U(parent), this.k,
                this.d, this.a1, this.Y0, ac0.G(parent), ac0.C(parent), ac0.g0(parent), ac0.O(parent),
                ac0.S(parent), this.Z0, ac0.T(parent), ac0.s(parent));
        // The same firstPartyLoader instance is passed twice: directly, and again wrapped in zs0.
        ks0 firstPartyTask = new ks0(firstPartyLoader, new zs0(firstPartyLoader));
        ag2 firstPartyRendererMap = bg2.a(1);
        firstPartyRendererMap.n0("FirstPartyRenderer", new pg0(self, firstPartyTask, ac0.L(parent), this.Z0));
        bg2 firstPartyRenderers = firstPartyRendererMap.s0();
        this.b1 = xf2.c(new xp0(ac0.w(parent), configSource, adSource, rendererSource, ac0.F(parent), this.Q));
        this.c1 = xf2.c(new qp0(recursiveRenderers, thirdPartyRenderers, firstPartyRenderers, this.b1, this.j0));
        // The fallback takes c1, Q and U0, which g61 also takes directly. It is g61's last
        // argument, so both must exist first.
        o51 rendererFallback = new o51(ac0.G(parent), this.c1, this.Q, this.U0);
        g61 renderer = new g61(ac0.Y(parent), this.y, this.Q, this.S0, this.U0, ac0.O(parent), this.c1,
                ac0.G(parent), this.P, this.e, rendererFallback);
        sg0 loadListener = new sg0(listenerModule, this.n0, 1);
        this.d1 = xf2.c(new sl0(this.U, sharedDependency, 3));
        j60 builderForE1 = gg2.a(2, 0);
        builderForE1.b(loadListener);
        builderForE1.b(this.d1);
        this.e1 = xf2.c(new kl0(builderForE1.c(), 1));
        // A zf2 value built from null, filling one of ti0's arguments in place of a constructed
        // dependency.
        zf2 emptyInstance = zf2.c(null);
        gz0 requestSource = new gz0(ac0.Y(parent));
        i11 commonInfo = new i11(ac0.e0(parent));
        v01 requestFactory = new v01(ac0.Y(parent), sharedDependency, b6.d_2.A, ac0.I(parent), commonInfo,
                ac0.W(parent), t5.e_2.A, ac0.Z(parent), 0);
        tz0 requestWrapper = new tz0(requestSource, requestFactory, ac0.Z(parent), ac0.Y(parent), ac0.K(parent));
        // Shares requestFactory with requestWrapper above, so both request paths use one v01
        // instance.
        iy0 networkRequest = new iy0(new ny0(this.C), requestFactory);
        uy0 networkSignal = new uy0(ac0.Y(parent), this.d, networkRequest, ac0.G(parent), this.v, this.e);
        // Built with dg2 and no size argument. Its single "Network" entry feeds lz0 together with
        // the listener signals.
        cg2 networkMap = dg2.a();
        networkMap.Y("Network", networkSignal);
        dg2 networkSignals = networkMap.s0();
        rg0 eventListener = new rg0(listenerModule, this.n0, 1);
        this.f1 = xf2.c(new li0(this.U, sharedDependency, 2));
        this.g1 = xf2.c(new lj0(ac0.Y(parent), this.d, ac0.K(parent), ac0.r(parent), ac0.u(parent),
                ac0.Z(parent)));
        this.h1 = xf2.c(new mj0(loaderModule, this.g1, 0));
        this.i1 = xf2.c(new v8.i_2(this.W, sharedDependency, this.X, 4));
        lf0 eventSource = new lf0(eventModule, this.t);
        vd0 adEventSource = new vd0(3, adModule);
        fb0 optionsSource = new fb0(this.b0, sharedDependency, 4);
        this.j1 = xf2.c(new ky0(new iz0(ac0.Y(parent), ac0.H(parent)), sharedDependency, 0));
        // Six b() entries and two a() entries. The resulting listenerSignals is shared by
        // networkTask and collectorTask.
        j60 listenerSourcesBuilder = gg2.a(6, 2);
        listenerSourcesBuilder.b(eventListener);
        listenerSourcesBuilder.b(this.f1);
        listenerSourcesBuilder.b(this.h1);
        listenerSourcesBuilder.b(this.i1);
        listenerSourcesBuilder.a(eventSource);
        listenerSourcesBuilder.a(adEventSource);
        listenerSourcesBuilder.b(optionsSource);
        listenerSourcesBuilder.b(this.j1);
        yl0 listenerSignals = new yl0(listenerSourcesBuilder.c());
        lz0 networkTask = new lz0(networkSignals, listenerSignals);
        f01 loaderTask = new f01(new c01(new m01(ac0.Y(parent), ac0.G(parent))), this.y);
        k01 responseSource = new k01(ac0.Y(parent), ac0.G(parent));
        b11 responseParser = new b11(ac0.Y(parent), ac0.R(parent), ac0.Q(parent), t5.e_2.A, commonInfo,
                sharedDependency, b6.d_2.A, 0);
        xz0 responseTask = new xz0(responseSource, responseParser);
        i01 collectorTask = new i01(listenerSignals, responseTask, this.y, this.d, ac0.K(parent), ac0.Z(parent),
                this.e, ac0.Y(parent));
        // k1 combines h, d, y, N, the renderer, e1, the request and network pieces, the signal
        // factory, P, and the loader and collector tasks. It is what a() returns through b().
        this.k1 = xf2.c(new ti0(this.h, this.d, this.y, this.N, renderer, this.e1, emptyInstance, requestWrapper,
                signalFactory, networkTask, this.P, loaderTask, collectorTask));
        // Everything from here to T1 is built after k1 and S0. None of it can feed those two
        // fields, so reordering within this group does not change a() or b().
        this.l1 = new ah0(eventModule, this.t);
        this.m1 = new dn0(adModule, 0);
        this.n1 = new kg0(listenerModule, this.n0, 1);
        this.o1 = new vv0(eventModule, this.t);
        this.p1 = new ad0(1, adModule);
        this.q1 = new ak0(configModule);
        this.r1 = new ui0(listenerModule, this.n0, 0);
        this.s1 = xf2.c(new mb0(this.U, sharedDependency, 3));
        this.t1 = new eo0(eventModule, this.t);
        this.u1 = new za0(1, adModule);
        this.v1 = new vi0(listenerModule, this.n0, 0);
        this.w1 = xf2.c(new bj0(this.U, sharedDependency, 2));
        this.x1 = new pf0(eventModule, this.t);
        this.y1 = new zc0(1, adModule);
        this.z1 = new je0(8, adModule);
        this.A1 = new en0(1, adModule);
        this.B1 = new gn0(1);
        this.C1 = new dn0(adModule, 1);
        this.D1 = xf2.c(new qg0(listenerModule, this.n0, 1));
        // Reuses N0, the same instance that already started the P0 chain.
        this.E1 = xf2.c(new rh0(this.N0, 1));
        this.F1 = xf2.c(new xq0(this.U, sharedDependency, 1));
        this.G1 = xf2.c(new vv0(this.W, sharedDependency, this.X, 0));
        this.H1 = new iw0(eventModule, this.t);
        this.I1 = new bd0(1, adModule);
        this.J1 = new en0(0, adModule);
        this.K1 = xf2.c(new fb0(this.Q0, sharedDependency, 6));
        mf0 eventListenerSource = new mf0(eventModule, this.t);
        hn0 adListenerSource = new hn0(0, adModule);
        // Two a() entries and no b() entry, matching gg2.a(0, 2).
        j60 builderForL1 = gg2.a(0, 2);
        builderForL1.a(eventListenerSource);
        builderForL1.a(adListenerSource);
        this.L1 = xf2.c(new hd0(builderForL1.c(), 2));
        this.M1 = new fn0(0, adModule);
        this.N1 = new kn0();
        this.O1 = new yc0(1, adModule);
        this.P1 = new jn0(adModule);
        this.Q1 = new jb0(1, adModule);
        this.R1 = new hj0(this.b0, sharedDependency, 2);
        this.S1 = new fn0(1, adModule);
        kb0 adSourceSet = new kb0(2, adModule);
        // One a() entry, matching gg2.a(0, 1).
        j60 builderForT1 = gg2.a(0, 1);
        builderForT1.a(adSourceSet);
        this.T1 = xf2.c(new fe0(builderForT1.c(), 1));
    }

    /**
     * Calls b() on k1 and casts the result to si0.
     */
    @Override
    public final si0 a() {
        return (si0) this.k1.b();
    }

    /**
     * Same pattern over S0, whose set combines the signal, options and ad-module entries built
     * above.
     */
    @Override
    public final lk0 b() {
        return (lk0) this.S0.b();
    }

    /**
     * Creates a new kc0 on every call from the parent b, this component c and the three arguments.
     * Nothing is stored here, so no instance is reused between calls.
     */
    @Override
    public final kc0 c(ei0 configuration, h.a0_2 session, l8.a_2 listener) {
        return new kc0(this.b, this.c, configuration, session, listener);
    }

    /**
     * Same as c() but builds a wc0, with a zr0 target in place of the listener.
     */
    @Override
    public final wc0 d(ei0 configuration, h.a0_2 session, zr0 target) {
        return new wc0(this.b, this.c, configuration, session, target);
    }
}
