#!/usr/bin/env python3
"""Dev-time tool: finds the files of src/main/java and stubs/ that compile (kotlinc, then javac, again and again,
holding out every file with an error until a round is clean) and writes the held-out list.
  mvn -o -q generate-sources -pl build/app     (R classes)
  mvn -o -q dependency:build-classpath -pl build/app -Dmdep.outputFile=/tmp/cp.txt -Dmdep.includeScope=compile
  python3 build/tools/held-out.py /tmp/cp.txt build/app/target/generated-sources/r --out /tmp/held.txt
then put /tmp/held.txt (with the header comment) into build/held-out.txt. --errors names the file that gets each
held-out file's first errors; --start resumes from a list (files on it are not tried again)."""
import os, re, subprocess, sys, shutil, argparse, collections, time
ap = argparse.ArgumentParser()
ap.add_argument('cp'); ap.add_argument('rsrc')
ap.add_argument('--root', default=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))))
ap.add_argument('--start'); ap.add_argument('--out', default='held-out.new.txt')
ap.add_argument('--errors', default='held-out.errors.txt')
ap.add_argument('--max-rounds', type=int, default=40)
a = ap.parse_args()
M2 = os.path.expanduser('~/.m2/repository')
KC = ':'.join(M2 + p for p in [
 '/org/jetbrains/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar',
 '/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
 '/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar',
 '/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
 '/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
 '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar',
 '/org/jetbrains/annotations/13.0/annotations-13.0.jar'])
COMPOSE = M2 + '/org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.0/kotlin-compose-compiler-plugin-2.1.0.jar'
SRC = os.path.join(a.root, 'src/main/java'); STUBS = os.path.join(a.root, 'stubs')
cp = open(a.cp).read().strip()
allfiles = []
for base in (SRC, STUBS):
    for d, _, fs in os.walk(base):
        for f in fs:
            allfiles.append(os.path.relpath(os.path.join(d, f), a.root))
held = set()
if a.start and os.path.exists(a.start):
    held = {l.split('#')[0].strip() for l in open(a.start) if l.split('#')[0].strip()}
W = os.path.join(a.root, 'build/app/target/held-out-work')
errors = {}
def stage():
    shutil.rmtree(W, ignore_errors=True)
    for f in allfiles:
        if f in held: continue
        if not os.path.exists(os.path.join(a.root, f)): continue
        t = os.path.join(W, f); os.makedirs(os.path.dirname(t), exist_ok=True)
        os.link(os.path.join(a.root, f), t)
def srcfiles(ext):
    out = []
    for base in [os.path.join(W, 'src'), os.path.join(W, 'stubs'), a.rsrc]:
        for d, _, fs in os.walk(base):
            out += [os.path.join(d, f) for f in fs if f.endswith(ext)]
    return out
def rel(p):
    p = p.replace('file://', '')
    if p.startswith(W + '/'): return p[len(W + '/'):]
    return None
def kotlinc():
    kt = srcfiles('.kt')
    if not kt: return {}
    out = os.path.join(W, 'kout'); os.makedirs(out, exist_ok=True)
    args = [os.path.join(W, 'src/main/java'), os.path.join(W, 'stubs'), a.rsrc]
    cmd = ['java', '-Xmx8g', '-Xss16m', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', out,
           '-cp', cp, '-jvm-target', '17', '-api-version', '2.0', '-nowarn', '-no-stdlib', '-no-reflect', '-Xplugin=' + COMPOSE] + [x for x in args if os.path.isdir(x)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(\S+\.kt):(\d+):(\d+): error: (.*)', line)
        if m:
            f = rel(os.path.abspath(m.group(1)))
            if f is None: print('NON-PROJECT ERROR', line); errs['__other__'].append(line); continue
            errs[f].append(m.group(2) + ': ' + m.group(4))
        elif line.startswith('e: ') or ': error: ' in line:
            print('KOTLINC', line[:300]); errs['__other__'].append(line)
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:]); errs['__other__'].append('crash')
    return errs
def javac():
    js = srcfiles('.java')
    out = os.path.join(W, 'jout'); os.makedirs(out, exist_ok=True)
    with open(os.path.join(W, 'javac-files'), 'w') as f: f.write('\n'.join(js))
    cmd = ['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-d', out,
           '-cp', cp + ':' + os.path.join(W, 'kout'), '-encoding', 'UTF-8', '@' + os.path.join(W, 'javac-files')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errs = collections.defaultdict(list)
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(\S+\.java):(\d+): error: (.*)', line)
        if m:
            f = rel(os.path.abspath(m.group(1)))
            if f is None: print('NON-PROJECT ERROR', line); errs['__other__'].append(line); continue
            errs[f].append(m.group(2) + ': ' + m.group(3))
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:]); errs['__other__'].append('crash')
    return errs
for rnd in range(a.max_rounds):
    t = time.time(); stage()
    ke = kotlinc()
    if '__other__' in ke: print('stop: kotlinc problem'); break
    if ke:
        for f, e in ke.items(): errors[f] = e; held.add(f)
        print(f'round {rnd}: kotlinc errors in {len(ke)} files ({time.time()-t:.0f}s); held {len(held)}', flush=True); continue
    je = javac()
    if '__other__' in je: print('stop: javac problem'); break
    if je:
        for f, e in je.items(): errors[f] = e; held.add(f)
        print(f'round {rnd}: javac errors in {len(je)} files ({time.time()-t:.0f}s); held {len(held)}', flush=True); continue
    print(f'round {rnd}: clean ({time.time()-t:.0f}s); in build {len(allfiles)-len(held)}, held {len(held)}'); break
with open(a.out, 'w') as f: f.write('\n'.join(sorted(held)) + '\n')
with open(a.errors, 'w') as f:
    for k in sorted(errors):
        f.write(k + '\n' + ''.join('    ' + e[:400] + '\n' for e in errors[k][:15]))
