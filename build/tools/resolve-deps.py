#!/usr/bin/env python3
"""Gradle-like ("highest version wins") flattener for AndroidX/Google Maven POMs.

Maven cannot consume many AndroidX POMs as-is: they name .aar dependencies without
<type>aar</type>, use strict ranges such as [1.7.0,1.7.0] that conflict, and Maven's
nearest-wins picks stale versions. This script walks the POM graph from the direct
coordinates in a roots file, keeps the highest requested version of every
groupId:artifactId, works out whether each is an aar or a jar from its <packaging>,
drops KMP "root" artifacts (they only forward to their -android/-jvm variant), and
prints a flat list of <dependency> elements, each with a wildcard exclusion, to paste
between the GENERATED markers of a pom.xml.

Run it only when changing versions (its output is committed); the build itself does not use it.
Usage: resolve-deps.py roots.txt pom.xml      (rewrites the marked block in pom.xml)
POMs missing from ~/.m2 are downloaded with mvn (dependency:resolve on a throw-away pom).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
EXCLUDE_GROUPS = ()  # nothing excluded by default
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'),  # metadata-only artifact
        # simple-xml's StAX / XmlPull deps: the platform (Android; the JDK under Robolectric) has these APIs,
        # and xpp3 would shadow android-all's org.xmlpull classes (Gradle builds exclude them the same way)
        ('stax', 'stax'), ('stax', 'stax-api'), ('xpp3', 'xpp3')}
# artifacts whose POM omits <packaging>aar</packaging> although only an .aar is published
FORCE_AAR = {('com.flaviofaria', 'kenburnsview')}


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    d = tempfile.mkdtemp()
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f'<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><dependencies>{deps}'
        '</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', '-U', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout[-3000:])
        # fall back to one by one so a single bad coordinate is visible
        for g, a, v in gavs:
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                                '-Dtransitive=false'], capture_output=True)


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            # qualifiers: alpha < beta < rc < (release)
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = m.group(1).lower() if m else p
            rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(q, 0)
            out.append((1 if rank < 0 else 3, rank, int(m.group(2)) if m and m.group(2) else 0))
    out.append((2, 0, ''))  # pad
    return out


def vmax(a, b):
    if a is None:
        return b
    return a if vkey(a) >= vkey(b) else b


def t(el, name):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


_cache = {}
_constraints = {}  # own <dependencyManagement> of a POM = Gradle-style version constraints


def model(g, a, v):
    """Returns (packaging, props, deps, managed) with parent chain merged."""
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        sys.exit(f'ERROR: cannot download POM of {g}:{a}:{v}')
    root = ET.parse(p).getroot()
    props, managed = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pg, pa, pv = t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version')
        _, pprops, _, pman = model(pg, pa, pv)
        props.update(pprops)
        managed.update(pman)
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()

    def sub(s):
        for _ in range(5):
            if s and '${' in s:
                s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find(NS + 'dependencyManagement')
    constraints = []
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            if t(d, 'scope') == 'import':
                continue
            cg, ca, cv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            managed[(cg, ca)] = cv
            if cv and '$' not in cv:
                constraints.append((cg, ca, cv.strip('[]()').split(',')[0].strip()))
    _constraints[(g, a, v)] = constraints
    deps = []
    de = root.find(NS + 'dependencies')
    if de is not None:
        for d in de.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version')) or managed.get((dg, da))
            if dv is None:
                sys.stderr.write(f'WARN no version for {dg}:{da} in {g}:{a}:{v}\n')
                continue
            dv = dv.strip('[]()').split(',')[0].strip()
            deps.append((dg, da, dv))
    packaging = t(root, 'packaging') or 'jar'
    _cache[key] = (packaging, props, deps, managed)
    return _cache[key]


def read_roots(files):
    roots = []
    for f in files:
        for line in open(f):
            line = line.split('#')[0].strip()
            if line:
                g, a, v = line.split(':')[:3]
                roots.append((g, a, v))
    return roots


def main():
    # usage: resolve-deps.py ROOTS[,ROOTS2...] POM [SCOPE] [MINUS_ROOTS,...]
    roots = read_roots(sys.argv[1].split(','))
    scope = sys.argv[3] if len(sys.argv) > 3 else None
    minus = set()
    if len(sys.argv) > 4:
        minus = set(read_roots(sys.argv[4].split(',')))
    selected = {}
    for g, a, v in roots:
        selected[(g, a)] = vmax(selected.get((g, a)), v)
    while True:
        before = dict(selected)
        # prefetch poms level by level for speed
        seen, frontier = set(), [(g, a) for g, a, _ in roots]
        while frontier:
            fetch([(g, a, selected[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if ga in seen:
                    continue
                seen.add(ga)
                _, _, deps, _ = model(ga[0], ga[1], selected[ga])
                for dg, da, dv in deps:
                    if (dg, da) in SKIP or dg.startswith(EXCLUDE_GROUPS or ('\0',)):
                        continue
                    selected[(dg, da)] = vmax(selected.get((dg, da)), dv)
                    if (dg, da) not in seen:
                        nxt.append((dg, da))
            frontier = nxt
        # Gradle module metadata "constraints" show up in androidx POMs as <dependencyManagement>:
        # they align sibling artifacts (e.g. all lifecycle-* to one version) when they are in the graph
        for ga in list(seen):
            for cg, ca, cv in _constraints.get((ga[0], ga[1], selected[ga]), []):
                for target in ((cg, ca), (cg, ca + '-android'), (cg, ca + '-jvm')):  # KMP root -> variant
                    if target in seen:
                        selected[target] = vmax(selected[target], cv)
        if selected == before:
            break
    reach = seen
    minus_file_sel = set()
    if minus:
        # everything reachable from the minus roots is provided elsewhere (e.g. main deps)
        sel2, seen2, fr = {}, set(), [(g, a) for g, a, _ in minus]
        while fr:
            nxt = []
            for ga in fr:
                if ga in seen2:
                    continue
                seen2.add(ga)
                for dg, da, dv in model(ga[0], ga[1], selected[ga])[2]:
                    if (dg, da) not in seen2 and (dg, da) not in SKIP:
                        nxt.append((dg, da))
            fr = nxt
        minus_file_sel = seen2
    out = []
    for (g, a) in sorted(reach):
        v = selected[(g, a)]
        packaging, _, deps, _ = model(g, a, v)
        kmp_root = any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps)
        if kmp_root or packaging == 'pom':
            continue
        typ = 'aar' if packaging == 'aar' or (g, a) in FORCE_AAR else 'jar'
        out.append((g, a, v, typ))
    if minus_file_sel:
        out = [x for x in out if (x[0], x[1]) not in minus_file_sel]
    lines = []
    for g, a, v, typ in out:
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     + (f'<type>{typ}</type>' if typ != 'jar' else '')
                     + (f'<scope>{scope}</scope>' if scope and typ == 'aar' else '')
                     + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    block = '\n'.join(lines)
    # res-order.txt: the AARs, dependents before their dependencies (aapt: the first -S wins), as paths
    # under target/aars (repository layout, then <artifactId>-<version>/ made by the unzip step)
    aars = {(g, a): (v, typ) for g, a, v, typ in out if typ == 'aar'}
    order, state = [], {}

    def visit(ga):
        if state.get(ga):
            return
        state[ga] = 1
        for dg, da, _ in model(ga[0], ga[1], selected[ga])[2]:
            if (dg, da) in reach:
                visit((dg, da))
        order.append(ga)
    for ga in sorted(reach):
        visit(ga)
    with open(os.path.join(os.path.dirname(os.path.abspath(sys.argv[2])), 'res-order.txt'), 'w') as f:
        for g, a in reversed(order):
            if (g, a) in aars:
                v = aars[(g, a)][0]
                f.write(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}\n")
    pom = open(sys.argv[2]).read()
    pom, n = re.subn(r'(<!-- GENERATED-BEGIN[^>]*-->)(.*?)(\n[ \t]*<!-- GENERATED-END -->)',
                     lambda m: m.group(1) + '\n' + block + m.group(3), pom, flags=re.S)
    if n != 1:
        sys.exit('ERROR: GENERATED-BEGIN/END markers not found in ' + sys.argv[2])
    open(sys.argv[2], 'w').write(pom)
    print(f'{len(out)} artifacts ({sum(1 for x in out if x[3] == "aar")} aar)', file=sys.stderr)


if __name__ == '__main__':
    main()
